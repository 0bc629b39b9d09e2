/*
 * Holds one speaker's priority, colors and talk-time figures, with start, end and skip time lists
 * and nested entries of this same type; only name, priority, foreground and background lack
 * defaults.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class SpeakerEntity(
    var name: String,
    val priority: Int,
    val percent: Int = 0,
    val foreground: String,
    val background: String,
    var total: Double = 0.0,
    var longest: Double = 0.0,
    val duration: Double = 0.0,
    var playing: Boolean = false,
    var sortingPosition: Int = 0,
    var maxDuration: Double = 0.0,
    var enableAlpha: Boolean = false,
    var textColor: String = "#FF5740",
    val orgName: String = "",
    var talkTime: String = "",
    val orgTalkTime: String = "",
    var speakerEnds: List<Double> = emptyList(),
    var skipSpeakers: List<Double> = emptyList(),
    var speakerStarts: List<Double> = emptyList(),
    var speakerDurations: List<SpeakerEntity> = emptyList(),
) : java.io.Serializable
