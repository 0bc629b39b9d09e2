/*
 * Holds a count, next and previous strings and a SearchContent list, all nullable.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Searches(
    val count: Int?,
    val next: String?,
    val previous: String?,
    val results: List<SearchContent>?
) : Serializable
