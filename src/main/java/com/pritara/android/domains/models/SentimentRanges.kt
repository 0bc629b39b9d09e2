/*
 * Holds a nullable score and a list of Doubles read from the JSON key time_range.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class SentimentRanges(
    val score: Double?,
    @Json(name = "time_range")
    val timeRange: List<Double>?
) : Serializable
