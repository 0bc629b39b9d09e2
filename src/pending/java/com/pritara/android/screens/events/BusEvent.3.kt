package com.pritara.android.screens.events

import com.pritara.android.domains.models.Chats
import com.pritara.android.domains.models.DashboardFilter
import com.pritara.android.screens.enums.ActiveDeactive
import com.pritara.android.screens.enums.FilterFlow
import com.pritara.android.screens.enums.FilterType
import com.pritara.android.screens.enums.TeamMember

/**
 * A marker class for events that are sent on the event bus.
 *
 * This is a sealed class, so all possible event types must be defined as nested data classes or objects.
 */
sealed class BusEvent {

    data class HistoryUpdated(
        val chatUuid: String?,
        val copilotChats: List<Chats>? = null
    ) :
            BusEvent()

    data class HideMenu(
        val showHide: Boolean = false
    ) : BusEvent()

    data class HandleControl(
        val show: Boolean = false, val useController: Boolean = false
    ) : BusEvent()

    /**
     * As a data object it has a readable toString and equal instances.
     */
    data object GoToOffline : BusEvent()

    data class FilterChosen(
        val ruleId: String?,
        val groupId: String?,
        val filterId: String?,
        val operator: Boolean,
        val groupUuid: String?,
        val filter: DashboardFilter
    ) : BusEvent()

    /**
     * hasResult and reloadRequired are var, so a receiver can change them after the event is
     * posted. Equality and hashCode use the current values, so don't change an instance while a
     * hash-based collection holds it. data and emails are Any?, so each receiver must check the
     * type before casting.
     */
    data class FilterResult(
        val data: Any?,
        val count: Int = 0,
        val min: Int? = null,
        val max: Int? = null,
        var hasResult: Boolean,
        val emails: Any? = null,
        val ruleUid: String? = null,
        val groupId: String? = null,
        val filterId: String? = null,
        val type: FilterType? = null,
        val groupUuid: String? = null,
        val fieldType: String? = null,
        val filterFlow: FilterFlow? = null,
        val teamMember: TeamMember? = null,
        var reloadRequired: Boolean = false,
        val activeDeactive: ActiveDeactive? = null,
    ) : BusEvent()

}
