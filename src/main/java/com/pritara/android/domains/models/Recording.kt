/*
 * Holds one recording's metadata: media, caption and spritesheet file references, thumbnail size,
 * presence flags and two string-keyed speaker maps. Every property is nullable, and Serializable
 * allows instances to be passed through Java serialization.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Several Kotlin names differ from their JSON keys, for example thumbnail_width maps to width and
 * transcription_vtt_file maps to captionLink.
 */
@JsonClass(generateAdapter = true)
data class Recording(
    val uuid: String?,
    val duration: Double?,
    val speakers: Map<String, Speaker>?,
    @Json(name = "video_url") val videoUrl: String?,
    @Json(name = "thumbnail_width") val width: Int?,
    @Json(name = "has_video") val hasVideo: Boolean?,
    @Json(name = "thumbnail_height") val height: Int?,
    @Json(name = "spritesheet_file") val sprite: String?,
    @Json(name = "recording_file") val recordingFile: String?,
    @Json(name = "recording_codec") val recordingCodec: String?,
    @Json(name = "is_video_present") val isVideoPresent: Boolean?,
    @Json(name = "is_audio_present") val isAudioPresent: Boolean?,
    @Json(name = "transcription_vtt_url") val captionUrl: String?,
    @Json(name = "transcription_vtt_file") val captionLink: String?,
    @Json(name = "speaker_segment") val speakerSegment: Map<String, List<List<Double>>>?
) : Serializable
