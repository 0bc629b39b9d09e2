/*
 * Carries a recording's base64 thumbnail, play progress and audio/video flags, and can be
 * serialized by both kotlinx.serialization and java.io.Serializable.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import java.io.Serializable

/**
 * totalTime and playedTime default to 0 but still accept null.
 */
@Keep
@kotlinx.serialization.Serializable
data class RecordingThumbnail(
    val cookies:String?,
    val meetingUuid:String?,
    val totalTime:Long?=0,
    val playedTime:Long?=0,
    val base64Thumbnail:String?,
    val hasVideo:Boolean=false,
    val hasAudio:Boolean=false,
    val recordingUrl:String?=null
): Serializable
