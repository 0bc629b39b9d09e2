package com.pritara.android.screens.meetings.details

import android.view.View
import com.pritara.android.R
import com.pritara.android.screens.entities.CommentEntity
import com.pritara.android.screens.entities.SnippetEntity
import com.pritara.android.screens.entities.TranscriptEntity
import com.pritara.android.screens.events.BusEvent
import com.pritara.android.screens.meetings.details.transcript.SearchNavClickListener
import com.pritara.android.screens.meetings.details.transcript.TranscriptSearchFragment
import org.greenrobot.eventbus.EventBus

/**
 * Forwards the transcript search list's callbacks to the TranscriptSearchFragment: each search
 * step reports the match count and the selected match, shown in the header ("2 of 5"), with the
 * empty message when nothing matched. A tap on the header steps to the next match, or from the
 * last one searches again, back to the first.
 */
class CommentOptionsSheet(private val fragment: TranscriptSearchFragment) : DetailsCallbacks {

    override fun onCommentAction(view: View?, position: Int, selected: Boolean, text: String?, commentEntity: CommentEntity?) {
    }

    /**
     * Removes the first retry action only while a scroll is still pending.
     */
    override fun onDismiss() {
        val adapter = fragment.adapter
        if (adapter != null && adapter.scrollPending) {
            adapter.removeFirstRetryAction()
        }
    }

    /**
     * Seeks playback to the clicked line; the position is in seconds.
     */
    override fun onItemAction(position: Int?, view: View?) {
        if (position != null) {
            EventBus.getDefault().post(BusEvent.SeekToPlayback(position * 1000L))
        }
    }

    /**
     * [count] is the number of matches (-1 after the search is cleared) and [index] the selected
     * one (-1 when none is).
     */
    override fun onSeek(count: Int, index: Int) {
        val header = fragment.binding?.header ?: return
        header.rootLayout.visibility = if (count < 0) View.GONE else View.VISIBLE
        header.hintText.visibility = if (count > 0) View.VISIBLE else View.GONE
        header.emptyText.visibility = if (count == 0) View.VISIBLE else View.GONE
        if (count > 0) {
            header.hintText.text = fragment.getString(R.string.search_match_count, index + 1, count)
            header.rootLayout.setOnClickListener(SearchNavClickListener(fragment, if (index < count - 1) 4 else 2))
        }
    }

    override fun onSnippetSelected(snippetEntity: SnippetEntity?) {
    }

    override fun onTranscriptAction(position: Int?, view: View?, transcriptEntity: TranscriptEntity?) {
    }
}
