/*
 * Groups four row types that share SchedulerStableBase: a header holding a field name, and
 * wrappers for a group member, a managed member and an invitee question entity.
 */
package com.pritara.android.screens.schedulers

import com.pritara.android.screens.entities.GrpMemberEntity
import com.pritara.android.screens.entities.InviteeQuestionsEntity
import com.pritara.android.screens.entities.ManagedMemberEntity
import java.io.Serializable

class SchedulersViewItem {
    /**
     * As data classes, rows with equal fields compare equal.
     */
    data class Header(val fieldName: String = "") : SchedulerStableBase(), Serializable
    data class Member(val entity: GrpMemberEntity) : SchedulerStableBase(), Serializable
    data class Managed(val entity: ManagedMemberEntity) : SchedulerStableBase(), Serializable
    data class Invitee(val entity: InviteeQuestionsEntity) : SchedulerStableBase(), Serializable
}
