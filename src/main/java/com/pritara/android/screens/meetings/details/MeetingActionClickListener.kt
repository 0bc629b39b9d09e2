/*
 * Handles three meeting actions on the details screen, chosen by mode: opening the copilot for the
 * meeting, opening the title editor prefilled with the title currently shown, or posting a
 * skip-intro event. The two-argument constructor fixes mode 2, and any mode other than 0 or 1
 * takes the skip-intro path.
 */
package com.pritara.android.screens.meetings.details

import android.view.View
import androidx.core.os.bundleOf
import com.pritara.android.screens.entities.MeetingEntity
import com.pritara.android.screens.enums.PritaraType
import com.pritara.android.screens.events.BusEvent
import app.meetingtitle.EditMeetingTitleFragment

class MeetingActionClickListener : View.OnClickListener{

    private val meeting: MeetingEntity

    private val fragment: DetailsFragment
    private val mode: Int

    constructor(fragment: DetailsFragment, meeting: MeetingEntity, mode: Int){
        this.mode = mode
        this.fragment = fragment
        this.meeting = meeting
    }

    constructor(meeting: MeetingEntity, fragment: DetailsFragment){
        mode = 2
        this.meeting = meeting
        this.fragment = fragment
    }
    override fun onClick(view: View?) {
        // In the else branch, a null skipIntro posts nothing; otherwise its value is converted to
        // Double for BusEvent.SkipIntro.
        when(mode){
            0 -> fragment.openCopilot(meeting.uuid, meeting.name)
            1 -> {
                val titleFragment = EditMeetingTitleFragment()
                titleFragment.arguments = bundleOf(
                    "EXTRA_UUID" to meeting.uuid,
                    "EXTRA_TYPE" to PritaraType.MEETING,
                    "EXTRA_TITLE" to fragment.binding!!.title.text.toString())
                titleFragment.show(fragment.parentFragmentManager, EditMeetingTitleFragment::class.java.name)
            }
            else -> meeting.skipIntro?.let { fragment.eventBus.post(BusEvent.SkipIntro(it.toDouble())) }
        }
    }
}
