/*
 * Holds a sentiment score with its time range, serializable through both Java and
 * kotlinx.serialization.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import java.io.Serializable
import kotlinx.serialization.Serializable as KSerializable

@Keep
@KSerializable
data class SentimentRangesEntity(val score: Double, val timeRange: List<Double>) : Serializable {
}
