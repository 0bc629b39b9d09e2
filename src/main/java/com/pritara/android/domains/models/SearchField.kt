/*
 * Groups a count, a list of phrase strings and a list of SearchFieldData entries, any of which may
 * be null.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class SearchField(
    val count: Int?,
    val phrases: List<String>?,
    val data: List<SearchFieldData>?
): Serializable
