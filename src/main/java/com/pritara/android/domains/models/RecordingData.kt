/*
 * Holds one recording's metadata as read from JSON, with every property nullable so that a missing
 * or null key becomes null. The @Json names map snake_case keys onto the Kotlin property names,
 * and Serializable lets instances be serialized whole.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * With generateAdapter = true, Moshi looks up the RecordingDataJsonAdapter class for this type by
 * name instead of reading it reflectively.
 */
@JsonClass(generateAdapter = true)
data class RecordingData(
    val uuid: String?,
    val duration: Double?,
    val speakers: Map<String, Speaker>?,
    @Json(name = "recording_file")
    val recordingFile: String?,
    @Json(name = "recording_codec")
    val recordingCodec: String?,
    @Json(name = "is_video_present")
    val isVideoPresent: Boolean?,
    @Json(name = "is_audio_present")
    val isAudioPresent: Boolean?,
    @Json(name = "transcription_vtt_url")
    val captionUrl: String?,
    @Json(name = "transcription_vtt_file")
    val captionLink: String?,
    @Json(name = "representative_image_file")
    val base64Thumbnail: String?,
    @Json(name = "speaker_segment")
    val speakerSegment: Map<String, List<List<Double>>>?,
) : Serializable
