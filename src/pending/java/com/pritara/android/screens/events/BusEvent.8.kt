package com.pritara.android.screens.events

import com.pritara.android.domains.models.Chats
import com.pritara.android.screens.entities.SearchEntity
import com.pritara.android.screens.enums.PritaraType

/**
 * Sealed, so a `when` over BusEvent must cover every subclass here, and adding one breaks
 * exhaustive matches.
 */
sealed class BusEvent {
    data class SeekToSnippet(val position: Long) : BusEvent()

    data class ShowSearch(val entity: SearchEntity? = null) : BusEvent()
    data class ShowSecondMenu(
        val showHide: Boolean = true,
        val type: PritaraType = PritaraType.DEFAULT
    ) : BusEvent()

    data class ShowSchedulerFilter(
        val showHide: Boolean = true
    ) : BusEvent()

    data class ShowPlaylistFilter(
        val showHide: Boolean = true
    ) : BusEvent()

    data class ShowProfile(
        val showHide: Boolean = true, val fromSearch: Boolean = false, val title: String = ""
    ) : BusEvent()

    /**
     * Only notification lacks a default, so every sender must supply it.
     */
    data class ShowDownloadsComplete(
        val ongoing: Int = 1, val notification: String,
        val extra: String? = null, val notificationData: String? = null
    ) : BusEvent()

    data class ShowCopilotHistory(
        val chat: Chats?,
    ) : BusEvent()

    data class SetUrl(
        val recordingUrl: String = ""
    ) : BusEvent()

    /**
     * The first five fields must be passed explicitly, even when null.
     */
    data class SelectChosen(
        val name: String?,
        val value: String?,
        val groupId: String?,
        val filterId: String?,
        val groupUuid: String?,
        val fieldType: String? = null
    ) : BusEvent()

    /**
     * Carries no payload and has a single instance.
     */
    data object SharedWith : BusEvent()

}
