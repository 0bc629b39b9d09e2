/*
 * Holds a meeting's sharing settings as read from JSON: recipients, a public link, an expiry
 * string and per-section visibility flags. Every property is nullable, so a key absent from the
 * JSON leaves null rather than failing. Java serialization of an instance also needs the Person
 * and SharedTeam elements to be serializable.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class SharedMeeting(
    val uuid: String?,
    val meeting: String?,
    val emails: MutableList<Person>?,
    val teams: MutableList<SharedTeam>?,
    @Json(name = "public_url")
    val publicUrl: String?,
    @Json(name = "show_notes")
    val showNotes: Boolean?,
    @Json(name = "share_until")
    val shareUntil: String?,
    @Json(name = "show_topics")
    val showTopics: Boolean?,
    @Json(name = "show_snippets")
    val showSnippets: Boolean?,
    @Json(name = "show_insights")
    val showInsights: Boolean?,
    @Json(name = "show_keywords")
    val showKeywords: Boolean?,
    @Json(name = "show_speakers")
    val showSpeakers: Boolean?,
    @Json(name = "show_questions")
    val showQuestions: Boolean?,
    @Json(name = "show_transcript")
    val showTranscript: Boolean?,
    @Json(name = "auto_allow_same_domain_access")
    val autoAllowSameDomainAccess: Boolean?,
    @Json(name = "notify_sharer_when_link_viewed")
    val notifySharerWhenLinkViewed: Boolean?,
) : Serializable
