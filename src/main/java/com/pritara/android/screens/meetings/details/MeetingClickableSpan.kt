/*
 * A clickable text span on the details screen that, when tapped, posts a MeetingFrmSnippet bus
 * event to open the given meeting.
 */
package com.pritara.android.screens.meetings.details

import android.text.style.ClickableSpan
import android.view.View
import com.pritara.android.screens.entities.DetailsEntity
import com.pritara.android.screens.entities.MeetingEntity
import com.pritara.android.screens.enums.PritaraType
import com.pritara.android.screens.enums.MeetingType
import com.pritara.android.screens.enums.PlayFlow
import com.pritara.android.screens.events.BusEvent

class MeetingClickableSpan(
    val fragment: DetailsFragment,
    val meeting: MeetingEntity,
    val details: DetailsEntity
) : ClickableSpan() {

    /**
     * Meeting name, uuid and recording come from meeting; deep link and snippet uuid come from
     * details. The fragment supplies mail, host, flow and type when clicked.
     */
    override fun onClick(widget: View) {
        // Example: SNIPPET or null becomes MEETING, while DEEPLINK is kept as it is.
        val flow = fragment.flow
        // A snippet flow opens the full meeting instead
        val playFlow = if (flow == PlayFlow.SNIPPET || flow == null) PlayFlow.MEETING else flow
        // The event always uses MeetingType.MEETING and falls back to PritaraType.DEFAULT; the
        // fragment's snippetUuid is still passed along.
        fragment.postEvent(
            BusEvent.MeetingFrmSnippet(
                fragment.viewModel.userMail,
                fragment.host,
                meeting.name,
                meeting.uuid,
                details.deepLinkUrl,
                meeting.recordingUrl,
                meeting.recordingUuid,
                snippetUuid = details.snippetUuid,
                playFlow = playFlow,
                pritaraType = fragment.pritaraType ?: PritaraType.DEFAULT,
                meetingType = MeetingType.MEETING
            )
        )
    }
}
