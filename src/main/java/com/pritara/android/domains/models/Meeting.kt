/*
 * Holds one meeting as decoded from JSON by Moshi, gathering its schedule, people, recording,
 * transcription, sharing and label data into a single value object. It implements
 * java.io.Serializable, so it can be written with Java serialization.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Meeting(
    val uuid: String?,
    val subject: String?,
    val duration: Double?,
    val organizer: Person?,
    @field:Json(name = "end_at") val endAt: String?,
    @field:Json(name = "is_call") val isCall: Boolean?,
    @field:Json(name = "start_at") val startAt: String?,
    @field:Json(name = "is_internal") val isInternal: Boolean?,
    @field:Json(name = "is_impromptu") val impromptu: Boolean?,
    @field:Json(name = "attendee_count") val attendeeCount: Int?,
    @field:Json(name = "is_recurring") val isRecurring: Boolean?,
    @field:Json(name = "recording_uuid") val recordingUuid: String?,
    @field:Json(name = "organizer_email") val organizerEmail: String?,
    @field:Json(name = "representative_image") val thumbnail: String?,
    @field:Json(name = "recurring_master_id") val recurringId: String?,
    @field:Json(name = "cal_scheduled_event_uuid") val scheduledUuid: Any?,
    @field:Json(name = "privacy_settings") val privacySetting: PrivacySetting?,
    @field:Json(name = "meeting_type") val meetingType: TypeOutCome?,
    @field:Json(name = "meeting_outcome") val meetingOutcome: TypeOutCome?,
    val tags: List<CrmTag>?,
    val state: String?,
    val states: States?,
    @field:Json(name = "bot_state") val botState: String?,
    @field:Json(name = "conference_data") val conferenceData: ConferenceData?,
    @field:Json(name = "has_shares") val hasShares: Boolean?,
    @field:Json(name = "has_playlists") val hasPlaylists: Boolean?,
    @field:Json(name = "disable_sharing") val disableSharing: Boolean?,
    @field:Json(name = "attributed_user_data") val attributedUser: Person?,
    @field:Json(name = "disable_add_participant") val disableAddParticipant: Boolean?,
    @field:Json(name = "highlighted_search_text") val highlightedSearch: HighlightedSearch?,
    var share: Share?,
    val created: String?,
    val transcription: String?,
    val attendees: List<Person>?,
    val accounts: List<Accounts>?,
    val playlists: List<MeetingPlaylist>?,
    @field:Json(name = "recording") val recordingUrl: String?,
    @field:Json(name = "recording_data") val recordingData: RecordingData?,
    @field:Json(name = "transcription_data") val transcriptionData: Transcription?,
    @field:Json(name = "segment_labels") val segments: Map<String?, List<List<Double?>?>?>?
) : Serializable
