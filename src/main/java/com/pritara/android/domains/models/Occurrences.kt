/*
 * Pairs an id with a list of OccurrenceText entries; both may be null.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Occurrences(
    val uuid: String?,
    val text: List<OccurrenceText>?
) : Serializable
