/*
 * Holds one meeting entry as an immutable value: its recording, purpose, outcome, organizer and
 * watch-progress data. kotlinx.serialization can encode it, and java.io.Serializable lets it go
 * where Java serialization is required; data class equality compares every field.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ContinueWatching(
    val meetingUuid: String,
    val snippetUuid: String? = null,
    val count: Int,
    val mail: String,
    val name: String,
    val endAt: String,
    val state: String?,
    val privacy: String,
    val startAt: String,
    val created: String,
    val profile: String?,
    val duration: String,
    val botState: String?,
    val watchedOn: String,
    val organizer: String,
    val internal: Boolean,
    val recurring: Boolean,
    val companyTag: String,
    val purposeUuid: String,
    val purposeName: String,
    val outcomeUuid: String,
    val outcomeName: String,
    val companyName: String,
    val integration: Boolean,
    val meetingState: String?,
    val organizerEmail: String,
    val durationDouble: Double,
    val integrationType: String,
    val isCall: Boolean = false,
    val divider: Boolean = false,
    val progressPercent: Int = 0,
    val isPublic: Boolean = false,
    val thumbnail: String? = null,
    val purposeForeground: String,
    val purposeBackground: String,
    val outcomeForeground: String,
    val outcomeBackground: String,
    val impromptu: Boolean = false,
    val downloaded: Boolean = false,
    val selfMeeting: Boolean = false,
    val recordingUrl: String? = null,
    val recordingUuid: String? = null,
    val scheduledUuid: String? = null,
    val meetingStart: String = "",
    val meetingDuration: String = ""
) : java.io.Serializable
