/*
 * Holds a count, a speaker, a category and two Word lists, plus a speaker id read from JSON key
 * speaker_id.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class OccurrenceText(
    val count: Int?,
    val speaker: String?,
    val category: String?,
    val words: List<Word>?,
    val trackers: List<Word>?,
    @Json(name = "speaker_id")
    val speakerId: String?
) : Serializable
