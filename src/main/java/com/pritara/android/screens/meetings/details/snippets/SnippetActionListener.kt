/*
 * Connects the snippets screen to the details callbacks. Only dismissal and snippet selection do
 * anything; the comment, item, seek and transcript callbacks are left empty.
 */
package com.pritara.android.screens.meetings.details.snippets

import android.view.View
import com.pritara.android.screens.entities.CommentEntity
import com.pritara.android.screens.entities.SnippetEntity
import com.pritara.android.screens.entities.TranscriptEntity
import com.pritara.android.screens.enums.MeetingType
import com.pritara.android.screens.enums.PlayFlow
import com.pritara.android.screens.events.BusEvent
import com.pritara.android.screens.meetings.details.DetailsCallbacks

class SnippetActionListener(private val fragment: SnippetsFragment) : DetailsCallbacks {

  override fun onDismiss() {
    fragment.adapter?.run {
      // With no adapter nothing happens; otherwise the first retry action is removed only while a
      // scroll is pending.
      if (scrollPending) removeFirstRetryAction()
    }
  }

  override fun onCommentAction(
    view: View?,
    position: Int,
    selected: Boolean,
    commentText: String?,
    entity: CommentEntity
  ) {
    //nothing to do
  }

  override fun onItemAction(
    position: Int?,
    view: View?
  ) {
    //nothing to do
  }

  override fun onSeek(
    visibleItemCount: Int,
    visibleLast: Int
  ) {
    //nothing to do
  }

  override fun onSnippetSelected(snippet: SnippetEntity?) {
    // The snippet is not played here. Instead, a play event for this meeting is posted with both
    // flow and type set to snippet, and it is posted even when the snippet is null.
    fragment.postEvent(
      BusEvent.PlaySnippet(
        fragment.meetingUuid,
        snippet,
        PlayFlow.SNIPPET,
        MeetingType.SNIPPET
      )
    )
  }

  override fun onTranscriptAction(position: Int?, view: View?, entity: TranscriptEntity?) {
    //nothing to do
  }
}
