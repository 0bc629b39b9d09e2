/*
 * Handles a tap on either a view-more row or an upcoming row. The constructor used decides the
 * value of kind and the adapter stored in host. Only the view-more form (kind 0) reaches a
 * callback, which tells the presenter's callbacks which tab the item names and whether it is
 * selected.
 */
package com.pritara.android.screens.meetings

import android.view.View
import com.pritara.android.screens.enums.WhichMeeting
import com.pritara.android.screens.meetings.details.scorecard.ScorecardAdapter
import androidx.recyclerview.widget.RecyclerView.Adapter

internal class MeetingItemClickListener : View.OnClickListener {
   private var kind: Int
   private val host: Adapter<*>
   private val item: ListItem
   private val selected: Boolean

   constructor(presenter: MeetingPresenter, item: ViewMoreItem, selected: Boolean) {
      kind = 0
      host = presenter
      this.item = item
      this.selected = selected
   }

   constructor(item: UpcomingItem, selected: Boolean, adapter: ScorecardAdapter) {
      kind = 1
      this.item = item
      this.selected = selected
      host = adapter
   }

   override fun onClick(view: View) {
      val t: Adapter<*>
      val v: ListItem

      when (kind) {
         0 -> {
            // This cast holds because only the first constructor sets kind to 0, and that
            // constructor stores a MeetingPresenter in host.
            t = this.host as MeetingPresenter
            t.callbacks?.onTabChanged((item as ViewMoreItem).which, this.selected)
         }

         else -> {
            t = this.host
            v = this.item
            t as ScorecardAdapter
            v as UpcomingItem
            if (v.which == WhichMeeting.UPCOMING && this.selected && t.listener != null) {
               // no action for upcoming items
            }
         }
      }
   }
}
