/*
 * Pairs an overall sentiment score with its ranges, serializable through kotlinx.serialization and
 * Java.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class SentimentEntity(
    val sentiment: Double,
    val sentimentRanges: List<SentimentRangesEntity>
) : java.io.Serializable
