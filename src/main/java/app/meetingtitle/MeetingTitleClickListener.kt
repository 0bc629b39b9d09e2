/*
 * Handles the editor's close, dismiss and save clicks for one fragment. The save path builds a
 * BusEvent.UpdateMeetingTitle from the fragment's stored UUID, stored title and type, plus the
 * input's current text, and posts it on the fragment's bus. Every mode ends by dismissing the
 * fragment.
 */
package app.meetingtitle

import android.view.View
import com.pritara.android.screens.events.BusEvent
import com.google.android.material.textfield.TextInputEditText

class MeetingTitleClickListener(
    val fragment: EditMeetingTitleFragment,
    val mode: Int,
) : View.OnClickListener {
    // Modes 0 and 1 only dismiss; any other mode posts the edited title before dismissing.
    override fun onClick(view: View) {
        when (mode) {
            0 -> fragment.dismiss()
            1 -> fragment.dismiss()
            else -> {
                val binding = fragment
                // Throws if the click arrives after onDestroyView has cleared the binding.
                val titleBinding = binding.binding!!
                val text = (titleBinding.d as TextInputEditText).text
                // With null text nothing is posted, but the fragment is still dismissed below.
                if (text != null) {
                    val eventBus = binding.eventBus
                    val meetingType = binding.meetingType
                    val meetingUuid = binding.meetingUuid
                    val meetingTitle = binding.meetingTitle
                    val newTitle = text.toString()
                    // The arguments are, in order: UUID, stored title, typed text, type.
                    eventBus.post(BusEvent.UpdateMeetingTitle(meetingUuid, meetingTitle, newTitle, meetingType))
                }
                binding.dismiss()
            }
        }
    }
}
