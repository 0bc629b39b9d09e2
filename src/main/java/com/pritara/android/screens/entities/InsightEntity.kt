/*
 * Groups nullable speaker entities, with separate rep and prospect slots, plus a sentiment; the
 * class can be serialized by both kotlinx and Java.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class InsightEntity(
    var repSpeaker: SpeakerEntity?,
    var speakers: List<SpeakerEntity>?,
    var prospectSpeaker: SpeakerEntity?,
    val sentimentEntity: SentimentEntity?
) : java.io.Serializable
