/*
 * Holds a nullable sentiment Double and a SentimentRanges list read from the JSON key
 * sentiment_ranges.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Sentiment(
    val sentiment: Double?,
    @Json(name = "sentiment_ranges")
    val sentimentRanges: List<SentimentRanges>?
) : Serializable
