/*
 * Relays transcript list events to the transcript fragment: a tapped line seeks playback for
 * meetings, a line action opens a two-item popup menu whose clicks go to a CapturedCallback, and a
 * dismiss drops the first pending scroll retry. Comment, snippet and seek events are accepted but
 * ignored.
 */
package com.pritara.android.screens.meetings.details.transcript

import androidx.core.content.ContextCompat
import android.view.View
import androidx.appcompat.widget.PopupMenu
import app.futures.CapturedCallback
import com.pritara.android.screens.entities.CommentEntity
import com.pritara.android.screens.entities.SnippetEntity
import com.pritara.android.screens.entities.TranscriptEntity
import com.pritara.android.screens.enums.MeetingType
import com.pritara.android.screens.events.BusEvent
import com.pritara.android.screens.meetings.details.DetailsCallbacks
import androidx.appcompat.view.ContextThemeWrapper

/**
 * Forwards transcript adapter callbacks to the TranscriptFragment.
 */
class TranscriptFragmentListener(private val fragment: TranscriptFragment) : DetailsCallbacks {

    override fun onCommentAction(view: View?, itemPosition: Int, offset: Boolean, label: String?, entity: CommentEntity) {
    }

    override fun onDismiss() {
        val adapter = fragment.transcriptAdapter
        // Only removes a retry when a scroll is pending, so dismissing with none queued changes
        // nothing.
        if (adapter != null && adapter.scrollPending) {
            adapter.removeFirstRetryAction()
        }
    }

    override fun onSnippetSelected(entity: SnippetEntity?) {
    }

    override fun onTranscriptAction(position: Int?, view: View?, entity: TranscriptEntity?) {
        // Show a popup menu with two actions for the transcript line
        val popup = PopupMenu(ContextThemeWrapper(fragment.requireContext(), 2131952017), view!!)
        val menu = popup.menu
        val addItem = menu.add(0, 2131361871, 0, fragment.getString(2131886117))
        addItem.isEnabled = true
        addItem.icon = ContextCompat.getDrawable(fragment.requireContext(), 2131231119)
        // Since the item was just enabled, the icon is fully opaque.
        addItem.icon?.alpha = if (addItem.isEnabled) 255 else 0x6C
        menu.add(0, 2131362048, 1, fragment.getString(2131886259))
        popup.setForceShowIcon(true)
        popup.setOnMenuItemClickListener(CapturedCallback(fragment, entity, position))
        popup.show()
    }

    override fun onItemAction(position: Int?, view: View?) {
        if (fragment.meetingType == MeetingType.MEETING && position != null) {
            // position is multiplied by 1000 for the seek event, e.g. 12 becomes 12000; a null
            // position or another meeting type does nothing.
            fragment.postEvent(BusEvent.SeekToPlayback(position * 1000L))
        }
    }


    override fun onSeek(startTime: Int, endTime: Int) {
    }
}
