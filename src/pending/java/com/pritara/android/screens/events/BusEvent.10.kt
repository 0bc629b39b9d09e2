package com.pritara.android.screens.events

import com.pritara.android.screens.entities.OutcomeEntity
import com.pritara.android.screens.entities.PurposeEntity
import com.pritara.android.screens.enums.PritaraType
import com.pritara.android.screens.enums.PlayFlow
import com.pritara.android.screens.enums.PurposeOutcome

/**
 * Sealed, so an exhaustive `when` over BusEvent must cover every subclass; adding one breaks such
 * `when` expressions until they handle it.
 */
sealed class BusEvent {
    data class TypeSelected(
        val flow: PritaraType?,
        val type: PurposeOutcome?,
        val purpose: PurposeEntity?,
        val outcome: OutcomeEntity?
    ) : BusEvent()

    /**
     * hasResult has no default and must always be passed; count falls back to 0.
     */
    data class VisibilityTeamSelected(
        val data: Any?,
        val count: Int = 0,
        val hasResult: Boolean
    ) : BusEvent()


    data class WatchEvent(
        val isSnippet: Boolean,
        val position: Long?=null,
        val paused: Boolean = false,
        val previousSpeed: Float? = null,
    ) : BusEvent()

    data class UpdateMeetingTitle(
        val uuid: String?,
        val title: String?,
        val updated: String,
        val flow: PritaraType?
    ) : BusEvent()

    data class ViewMeeting(
        val meetingUuid: String?,
        val snippetUuid: String?
    ) : BusEvent()
    data class UpdateNotification(
        val title: String?,
        val flow: PlayFlow?,
        val organizer: String?
    ) : BusEvent()

    data class UpdateTitle(
        val title: String
    ) : BusEvent()

    // Download and upload status events
    data class UpdateDownloadBadge(
        val uuid: String? = null
    ) : BusEvent()

    /**
     * A single shared instance with no payload, so every emission compares equal.
     */
    data object UpdatePendingUploads : BusEvent()

    data class UploadStatusChanged(
        val status: String,
        val fileName: String? = null
    ) : BusEvent()
}
