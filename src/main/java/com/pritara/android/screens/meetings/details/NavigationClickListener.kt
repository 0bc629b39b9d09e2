/*
 * Opens a detail picker from either the meeting details screen or the scheduler details screen,
 * chosen by which constructor built the listener. The meeting constructor sets mode 0 and shows
 * the participants dialog. The scheduler constructor sets mode 1, and onClick casts the untyped
 * target and subject back for that mode. In the scheduler path, the click shows PurposeFragment
 * only when the tab and page type permit it, and otherwise does nothing and shows no message.
 */
package com.pritara.android.screens.meetings.details

import androidx.credentials.ToastUtils
import android.view.View
import androidx.core.os.bundleOf
import com.pritara.android.R
import com.pritara.android.screens.entities.MeetingEntity
import com.pritara.android.screens.entities.SchedulerEntity
import com.pritara.android.screens.enums.PritaraType
import com.pritara.android.screens.enums.TabType
import com.pritara.android.screens.meetings.details.participants.ParticipantFragment
import com.pritara.android.screens.schedulers.SchedulerDetailsFragment
import com.pritara.android.screens.schedulers.purposes.PurposeFragment

class NavigationClickListener : View.OnClickListener{
    /**
     * Holds the scheduler entity in mode 1 and the details fragment in mode 0, so its role swaps
     * with subject between the modes.
     */
    private val target: Any
    private val subject: Any
    private val selfFlag: Boolean
    private val flag: Boolean
    private val mode: Int

    /**
     * Listener constructor
     */
    constructor(target: SchedulerEntity,
                subject: SchedulerDetailsFragment,
                selfFlag: Boolean,
                flag: Boolean){
        mode = 1
        this.target = target
        this.subject = subject
        this.selfFlag = selfFlag
        this.flag = flag
    }

    /**
     * Listener constructor
     */
    constructor(selfFlag: Boolean,
                target: DetailsFragment,
                flag: Boolean,
                subject: MeetingEntity){
        mode = 0
        this.selfFlag = selfFlag
        this.target = target
        this.flag = flag
        this.subject = subject
    }
    override fun onClick(view: View?) {
        when(mode){
            0 -> {
                val target = target as DetailsFragment
                val subject = subject as MeetingEntity
                // Participants open only when selfFlag is false. Otherwise the not_allowed string
                // is passed to ToastUtils.showToast.
                if (selfFlag.not()){
                    val fragment = ParticipantFragment()
                    fragment.arguments = bundleOf(
                        "SELF_MEETING" to flag,
                        "EXTRA_UUID" to subject.uuid,
                        "EXTRA_FLOW" to PritaraType.MEETING,
                        "EXTRA_EMAIL" to subject.organizerEmail)
                    fragment.show(target.parentFragmentManager, ParticipantFragment::class.java.name)
                }else ToastUtils.showToast(target.requireContext(), target.getString(R.string.not_allowed))
            }
            else -> {
                val target = target as SchedulerEntity
                val subject = subject as SchedulerDetailsFragment
                val status = target.pageType
                // Outside the MY tab only admins pass. On the MY tab, a page type of 3 also needs
                // selfFlag and a page type of 2 also needs flag. For example, the MY tab with
                // pageType 3 and selfFlag false fails the second clause and nothing is shown,
                // while an admin on any other tab passes whatever the flags.
                if ((subject.tabType == TabType.MY || subject.isAdmin) &&
                    (subject.tabType != TabType.MY || status != 3 || selfFlag) &&
                    (subject.tabType != TabType.MY || status != 2 || flag)){
                    val fragment = PurposeFragment()
                    fragment.arguments = bundleOf(
                        "EXTRA_ENTITY" to target,
                        "EXTRA_TYPE" to subject.tabType,
                        "EXTRA_FLOW" to PritaraType.SCHEDULER)
                    fragment.show(subject.parentFragmentManager, PurposeFragment::class.java.name)
                }
            }
        }
    }
}
