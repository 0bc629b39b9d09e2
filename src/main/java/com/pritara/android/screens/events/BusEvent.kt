package com.pritara.android.screens.events

import androidx.media3.common.Player
import com.pritara.android.domains.models.GetUploadUrl
import com.pritara.android.screens.entities.PlaylistEntity
import com.pritara.android.screens.enums.PritaraType
import com.pritara.android.screens.enums.BurgerMenuItem
import com.pritara.android.screens.enums.TabType
import com.pritara.android.screens.meetings.filters.all.FilterItem

/**
 * Sealed, so every event type is declared in this file and a `when` over BusEvent can be
 * exhaustive; adding a subtype breaks exhaustive `when` expressions until they handle it.
 */
sealed class BusEvent {
    data class BurgerMenuSelected(val menuItem: BurgerMenuItem) : BusEvent()
    /**
     * Posting with no argument and posting null give equal events, since `what` defaults to null.
     */
    data class AudioRecordingStopped(val what: Int? = null) : BusEvent()

    data class ApplyFilter(
        val sortBy: String,
        val sortOrder: String
    ) : BusEvent()

    /**
     * Events without fields are data objects: one shared instance each, with the bare name as
     * toString.
     */
    data object TranscriptsClicked : BusEvent()
    data object PlaylistClicked : BusEvent()
    data object PlaylistClickedForced : BusEvent()
    data object DownloadClicked : BusEvent()
    data object RefreshData : BusEvent()
    data object WorkSpaceChanged : BusEvent()
    data object RefreshUpNext : BusEvent()
    data object RefreshInProgressPlaylist : BusEvent()

    data class BooleanChosen(
        val name: String?,
        val value: Boolean?,
        val groupId: String?,
        val filterId: String?,
        val groupUuid: String?,
        val fieldType: String? = null
    ) : BusEvent()

    data class AllFiltersApplied(
        val tabUuid: String?,
        val tabType: TabType?,
        val pritaraType: PritaraType,
        val groupsOperator: Boolean,
        val selected: List<FilterItem>
    ) : BusEvent()



    data object ToDownload: BusEvent()
    data object HideProgressBar: BusEvent()
    data object MeetingAutoDownloaded: BusEvent()

    data class AdjustDownloads(
        val playlistEntity: PlaylistEntity?
    ): BusEvent()

    /**
     * The event carries the Player reference itself, and null is allowed.
     */
    data class BindPlayer(
        val player: Player?
    ): BusEvent()

    data object UnbindPlayer: BusEvent()

    data class CantUpload(val uploadUrl: GetUploadUrl? = null) : BusEvent()

    data class AccessRequested(val isSnippet: Boolean) : BusEvent()
}
