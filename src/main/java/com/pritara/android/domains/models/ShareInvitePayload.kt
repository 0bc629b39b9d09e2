/*
 * Defines the JSON body of a share invitation: an optional comment, target teams and emails, an
 * expiry string, and visibility and notification flags. Every property is nullable and defaults to
 * null.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi uses ShareInvitePayloadJsonAdapter to read and write this class.
 */
@JsonClass(generateAdapter = true)
data class ShareInvitePayload(
    val comment: String? = null,
    val teams: List<String>? = null,
    val emails: List<String>? = null,
    @Json(name = "show_notes") val showNotes: Boolean? = null,
    @Json(name = "share_until") val shareUntil: String? = null,
    @Json(name = "show_snippets") val showSnippets: Boolean? = null,
    @Json(name = "show_insights") val showInsights: Boolean? = null,
    @Json(name = "show_keywords") val showKeywords: Boolean? = null,
    @Json(name = "show_questions") val showQuestions: Boolean? = null,
    @Json(name = "show_transcript") val showTranscript: Boolean? = null,
    @Json(name = "auto_allow_same_domain_access") val autoAllowSameDomainAccess: Boolean? = null,
    @Json(name = "notify_sharer_when_link_viewed") val notifySharerWhenLinkViewed: Boolean? = null
)
