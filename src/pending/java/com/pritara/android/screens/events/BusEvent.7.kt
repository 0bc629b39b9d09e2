package com.pritara.android.screens.events

import android.content.Intent
import android.net.Uri
import com.pritara.android.screens.enums.PritaraType
import com.pritara.android.screens.enums.MeetingType
import com.pritara.android.screens.enums.PlayFlow
import com.pritara.android.screens.enums.WhichMeeting

/**
 * Sealed, so a when over BusEvent can be exhaustive without an else branch.
 */
sealed class BusEvent {
    data class RefreshWithDelay(
        val which: WhichMeeting? = null,
        val delay: Long = 0L
    ) : BusEvent()

    data object ReloadSnippets : BusEvent()

    data object RemoveFromSnippet : BusEvent()

    data class RequestCode(
        val playFlow: PlayFlow,
        val deepLinkUrl: String?,
        val meetingUuid: String?,
        val snippetUuid: String?,
        val pritaraType: PritaraType?,
        val meetingType: MeetingType?
    ) : BusEvent()

    data object ResetPlayback : BusEvent()

    data class SamlLogin(val uri: Uri?, val intent: Intent?) : BusEvent()

    data class ScrollToComment(val y: Float, val position: Int) : BusEvent()
    data class ScrollToPosition(val y: Float, val position: Int) : BusEvent()

    data object ResumeAudioRecording : BusEvent()

    data class SeekPlayback(val position: Long) : BusEvent()
    data class SeekToPlayback(val position: Long) : BusEvent()

    /**
     * hasResult and reloadRequired are var, so receivers can change a posted event, and since they
     * are data class fields, that also changes its equals and hashCode. data is Any?, so receivers
     * must check its type.
     */
    data class SearchFiltersResult(
        val data: Any?,
        val count: Int = 0,
        var hasResult: Boolean,
        var reloadRequired: Boolean = false
    ) : BusEvent()

    data class SearchPlaylists(val search: String? = null) : BusEvent()
}
