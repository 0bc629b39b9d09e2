/*
 * Holds one meeting snippet as a Serializable data class, covering its text, authors, timing,
 * transcript, speakers, playlists and segment maps. Moshi builds its adapter, and the Json
 * annotations map snake_case keys onto the camelCase properties.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Every property is nullable and has no default value, so a key that is absent from the JSON
 * leaves that property null rather than failing the parse.
 */
@JsonClass(generateAdapter = true)
data class Snippet(
    val uuid: String?,
    val title: String?,
    val created: String?,
    val comment: String?,
    val meeting: String?,
    val preview: String?,
    val modified: String?,
    val visible: Boolean?,
    val milliseconds: Boolean?,
    val transcript: List<Transcript>?,
    val speakers: Map<String, Speaker>?,
    val playlists: List<MeetingPlaylist>?,
    @field:Json(name = "end_time") val endTime: Long?,
    @field:Json(name = "start_time") val startTime: Long?,
    @field:Json(name = "created_by") val createdBy: Person?,
    @field:Json(name = "modified_by") val modifiedBy: Person?,
    @field:Json(name = "highlight_recording") val recordingUrl: String?,
    @field:Json(name = "title_ai_generated") val titleAiGenerated: Boolean?,
    @field:Json(name = "privacy_settings") val privacySetting: PrivacySetting?,
    @field:Json(name = "comment_ai_generated") val commentAiGenerated: Boolean?,
    @field:Json(name = "has_access_to_meeting") val hasAccessToMeeting: Boolean?,
    @field:Json(name = "segment_labels") val segments: Map<String, List<List<Double>>>?,
    @field:Json(name = "speaker_segment") val speakerSegment: Map<String, List<List<Double>>>?
) : Serializable
