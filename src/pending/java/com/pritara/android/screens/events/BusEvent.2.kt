package com.pritara.android.screens.events

import com.pritara.android.domains.models.Chats
import com.pritara.android.screens.entities.DetailsEntity
import com.pritara.android.screens.enums.PritaraType
import com.pritara.android.screens.enums.PlayFlow
import com.pritara.android.screens.enums.TabType

/**
 * Sealed, so a `when` over BusEvent can be exhaustive; adding a subtype breaks such `when`
 * expressions until they handle it.
 */
sealed class BusEvent {

    data class ChangeTab(val time: Int?, val tabType: TabType, val playFlow: PlayFlow?) : BusEvent()

    data object CloseCurrent : BusEvent()

    data object EnableSkipTo : BusEvent()

    data class CommentPrivacyChanged(val hasResult: Boolean, val commentPrivacy: Int) : BusEvent()

    data class DownloadVideo(val pritaraType: PritaraType?, val details: DetailsEntity) : BusEvent()

    /**
     * Only `meetingUuid` is required.
     */
    data class DownloadStarted(
        val meetingUuid: String?,
        val snippetUuid: String? = null,
        val recordingUrl: String? = null
    ) : BusEvent()

    data class EnableDownload(
        val url: String,
        val hostName: String,
        val playlistUuid: String?
    ) : BusEvent()

    /**
     * `renamed` has no default and must always be passed, even as null; `flow` defaults to 1.
     */
    data class CopilotHistory(
        val flow: Int = 1,
        val renamed: Chats?,
        val uuid: String? = null,
        val deleted: Boolean = false
    ) : BusEvent()

    data object CopilotDismissed : BusEvent()

    data object DialogDismissed : BusEvent()

    data object ClearSession : BusEvent()
}
