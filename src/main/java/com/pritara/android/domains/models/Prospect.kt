/*
 * Pairs a nullable speaker_id with nullable segments, a list of lists of doubles, for JSON and
 * Java serialization.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Prospect(
    val segments: List<List<Double>>?,
    @Json(name = "speaker_id")
    val speakerId: Int?
) : Serializable
