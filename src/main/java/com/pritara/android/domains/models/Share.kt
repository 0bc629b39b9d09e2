/*
 * Holds a meeting's sharing settings, decoded from JSON by Moshi, with recipients, public link,
 * expiry text and per-section visibility flags in one serializable value.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Share(
        val uuid: String?,
        val meeting: String?,
        val emails: List<Person>?,
        val teams: List<SharedTeam>?,
        @Json(name = "public_url") val publicUrl: String?,
        @Json(name = "show_notes") val showNotes: Boolean?,
        @Json(name = "share_until") val shareUntil: String?,
        @Json(name = "show_topics") val showTopics: Boolean?,
        @Json(name = "show_snippets") val showSnippets: Boolean?,
        @Json(name = "show_insights") val showInsights: Boolean?,
        @Json(name = "show_keywords") val showKeywords: Boolean?,
        @Json(name = "show_speakers") val showSpeakers: Boolean?,
        @Json(name = "show_questions") val showQuestions: Boolean?,
        @Json(name = "show_transcript") val showTranscript: Boolean?,
        @Json(name = "privacy_settings") val privacySetting: PrivacySetting?,
        @Json(name = "auto_allow_same_domain_access") val autoAllowSameDomainAccess: Boolean? = null,
        @Json(name = "notify_sharer_when_link_viewed") val notifySharerWhenLinkViewed: Boolean? = null) : Serializable
