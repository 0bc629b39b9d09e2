/*
 * Long-press handler that sends the first timestamp as an Int (null if there is none), the view
 * and the entity to matchListener, and always consumes the event.
 */
package com.pritara.android.screens.meetings.details

import android.view.View

internal class TranscriptLongClickListener(private val item: TranscriptItem, private val adapter: MeetingDetailsAdapter) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        (item.entity.timestamps).also { dd ->
            adapter.matchListener?.onTranscriptAction((if (dd.isEmpty()) null else dd.first().toInt()), v, item.entity)
        }
        return true
    }
}
