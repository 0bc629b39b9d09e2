/*
 * Connects the meeting list's callbacks to CallFragment. A refresh clears a pending loading item
 * and reloads page 0. Opening a meeting posts a PlayVideo bus event and records continue-watching.
 * A purpose or outcome tap opens a TypeFragment dialog with the meeting's arguments. An error
 * copies a meeting web link to the clipboard and shows a toast. Selection, menu and tab callbacks
 * have empty bodies, so those events do nothing on this screen.
 */
package com.pritara.android.screens.calls

import android.content.ClipData
import android.view.View
import androidx.core.os.bundleOf
import androidx.credentials.ToastUtils
import com.pritara.android.R
import com.pritara.android.screens.entities.MeetingEntity
import com.pritara.android.screens.entities.OutcomeEntity
import com.pritara.android.screens.entities.PurposeEntity
import com.pritara.android.screens.enums.PritaraType
import com.pritara.android.screens.enums.MeetingType
import com.pritara.android.screens.enums.PlayFlow
import com.pritara.android.screens.enums.PurposeOutcome
import com.pritara.android.screens.enums.WhichMeeting
import com.pritara.android.screens.events.BusEvent
import com.pritara.android.screens.meetings.MeetingCallbacks
import com.pritara.android.screens.meetings.details.types.TypeFragment

class CallMeetingCallbacks(private val fragment: CallFragment) : MeetingCallbacks {

    override fun onRefresh() {
        // When the adapter flags its loading item for removal, that item is dropped before the
        // reload; with no adapter only the reload runs.
        fragment.adapter?.let { adapter ->
            if (adapter.removalPending) {
                adapter.removeLoadingItem()
            }
        }
        fragment.loadMeetings(0, false)
    }

    override fun onMeetingSelected(entity: MeetingEntity?) {
    }

    override fun onError(meetingUuid: String) {
        // Web app link of the meeting, derived from the API host
        val link = "https://app-api.example/".replace(
            "-api",
            "", true
        ).run { this.substring(0, this.length - 1) } + "/meetings/" + meetingUuid
        // If clipboardManager is null, nothing is copied, but the toast is still shown.
        fragment.clipboardManager
            ?.setPrimaryClip(ClipData.newPlainText("text", link))

        ToastUtils.showToast(
            fragment.requireContext(), fragment.getString(R.string.ll_please_visit_the_link_to)
        )
    }

    override fun onMeetingEdited(
        mail: String, uuid: String, hostName: String, meetingName: String, recordingUrl: String,
        recordingUuid: String, entity: MeetingEntity?, mime: String?, status: String?
    ) {
        // The event always carries the MEETING play flow, the CALLS type and the MEETING meeting
        // type, with no deep link.
        fragment.postEvent(
            BusEvent.PlayVideo(
                mail, hostName, meetingName, uuid, null, recordingUrl, recordingUuid, mime, status,
                deepLinkUrl = null,
                playFlow = PlayFlow.MEETING, pritaraType = PritaraType.CALLS, meetingType = MeetingType.MEETING
            )
        )

        // Continue-watching is recorded only when an entity is supplied, using the recording uuid
        // that was played.
        entity?.let { fragment.viewModel.continueWatching(it, recordingUuid) }
    }

    override fun onMeetingMenu(v: View?, entity: MeetingEntity?) {
    }

    override fun onTabChanged(
        which: WhichMeeting,
        isHighlighted: Boolean
    ) {
    }

    override fun onOutcomeClicked(entity: OutcomeEntity?, uuid: String, isRecurring: Boolean) {
        // The outcome, uuid and recurrence flag go to the dialog through its arguments bundle, and
        // the dialog is shown with its class name as the tag.
        TypeFragment().apply {
            arguments = bundleOf(
                "EXTRA_UUID" to uuid,
                "EXTRA_OUTCOME" to entity,
                "EXTRA_RECURRING" to isRecurring,
                "EXTRA_FLOW" to PritaraType.MEETING,
                "EXTRA_TYPE" to PurposeOutcome.OUTCOME,
                "WHICH_MEETING" to WhichMeeting.MEETING
            )
        }.also { it.show(fragment.parentFragmentManager, it::class.java.name) }
    }

    override fun onPurposeClicked(uuid: String, isRecurring: Boolean, entity: PurposeEntity?) {
        // This mirrors the outcome dialog but passes the purpose entity and
        // PurposeOutcome.PURPOSE, so the same dialog opens in purpose mode.
        TypeFragment().apply {
            arguments = bundleOf(
                "EXTRA_UUID" to uuid,
                "EXTRA_PURPOSE" to entity,
                "EXTRA_RECURRING" to isRecurring,
                "EXTRA_FLOW" to PritaraType.MEETING,
                "EXTRA_TYPE" to PurposeOutcome.PURPOSE,
                "WHICH_MEETING" to WhichMeeting.MEETING
            )
        }.also { it.show(fragment.parentFragmentManager, it::class.java.name) }
    }
}
