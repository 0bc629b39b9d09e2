/*
 * Groups the optional identifiers, URLs, timestamp and flow settings that are passed together as
 * one value.
 */
package com.pritara.android.domains.models

import com.pritara.android.screens.entities.PlaylistContentEntity
import com.pritara.android.screens.enums.MeetingType
import com.pritara.android.screens.enums.PlayFlow

/**
 * Every field has a default: unset identifiers stay null, mail is an empty string and both enums
 * start at MEETING.
 */
data class DetailsParams(
    val otpCode: String? = null,
    val meetingUuid: String? = null,
    val snippetUuid: String? = null,
    val deepLinkUrl: String? = null,
    val recordingUrl: String? = null,
    val recordingUuid: String? = null,
    val mail: String = "",
    val startTimestamp: Double? = null,
    val entity: PlaylistContentEntity? = null,
    val playFlow: PlayFlow = PlayFlow.MEETING,
    val meetingType: MeetingType = MeetingType.MEETING
)
