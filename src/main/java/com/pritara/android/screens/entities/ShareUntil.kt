/*
 * Holds one set of share settings: expiry, privacy, optional identifiers and on/off flags for each
 * part that can be included.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Most flags are var, so they can be changed in place, and default to false. recording and
 * privacyChanged are fixed and default to true.
 */
@Keep
@Serializable
data class ShareUntil(
    val expiry: Long?,
    val privacy: String,
    val shareUuid: String?,
    val meetingUuid: String?,
    val snippetUuid: String?,
    var notes: Boolean = false,
    var topics: Boolean = false,
    val recording: Boolean = true,
    var speakers: Boolean = false,
    var snippets: Boolean = false,
    var insights: Boolean = false,
    var keywords: Boolean = false,
    var questions: Boolean = false,
    var transcript: Boolean = false,
    var notification: Boolean = false,
    val privacyChanged: Boolean = true,
    var autoAccessDomain: Boolean? = null,
    val privacyTeams: List<String?> = emptyList()
) : java.io.Serializable
