/*
 * Immutable, Serializable meeting record built from JSON. Every property is nullable, so any key
 * may be missing or null. @Json maps snake_case keys such as end_at onto the Kotlin names.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * With this flag, Moshi looks up ContextMeetingJsonAdapter in the same package to handle this
 * class.
 */
@JsonClass(generateAdapter = true)
data class ContextMeeting(
    val uuid: String?,
    val state: String?,
    val created: String?,
    val subject: String?,
    val duration: Double?,
    val attendees: List<Person>?,
    @Json(name = "end_at")
    val endAt: String?,
    @Json(name = "by_rep")
    val byRep: Boolean?,
    @Json(name = "is_call")
    val isCall: Boolean?,
    @Json(name = "start_at")
    val startAt: String?,
    @Json(name = "is_private")
    val isPrivate: Boolean?,
    @Json(name = "organizer_email")
    val organizerEmail: String?,
    @Json(name = "privacy_settings")
    val privacySetting: PrivacySetting?,
    @Json(name = "segment_labels")
    val segments: Map<String, List<List<Double>>>?,
    @Json(name = "transcript_citation")
    val transcriptionCitation: List<TranscriptionCitation>?
) : Serializable
