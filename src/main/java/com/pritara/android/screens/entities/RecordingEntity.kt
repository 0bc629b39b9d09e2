/*
 * Carries one recording's playback data (cookies, URL, media flags, times and access state) and
 * can be serialized through both kotlinx.serialization and java.io.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import com.pritara.android.screens.enums.MeetingType
import com.pritara.android.screens.enums.PlayFlow
import java.io.Serializable
import kotlinx.serialization.Serializable as KSerializable

/**
 * Only autoPlay and accessRequire can change after construction; cookies, hasVideo, hasAudio,
 * playFlow and recordingUrl have no defaults and must be passed.
 */
@Keep
@KSerializable
data class RecordingEntity(
    val cookies: String,
    val hasVideo: Boolean,
    val hasAudio: Boolean,
    val playFlow: PlayFlow,
    val recordingUrl: String,
    val totalTime: Long = 0,
    val playedTime: Long = 0,
    val `public`: Boolean = false,
    val blocked: Boolean = false,
    var autoPlay: Boolean = true,
    val notFound: Boolean = false,
    val mp4Video: Boolean = false,
    val requestId: String? = null,
    val captionLink: String? = null,
    val recordingCodec: String? = null,
    var accessRequire: Boolean = false,
    val title: String = "",
    val meetingType: MeetingType = MeetingType.MEETING
) : Serializable
