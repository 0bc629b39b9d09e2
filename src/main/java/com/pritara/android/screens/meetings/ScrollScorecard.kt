/*
 * Waits briefly, then smooth-scrolls the upcoming list to the scorecard adapter's item count. With
 * no adapter set, it does nothing.
 */
package com.pritara.android.screens.meetings

import com.pritara.android.screens.customs.recycler.PritaraRecyclerView
import kotlinx.coroutines.delay

internal suspend fun MeetingFragment.scrollScorecard() {
   delay(21L)
   scorecardAdapter?.let { adapter ->
      val size = adapter.items.size
      (binding!!.upcoming as PritaraRecyclerView).smoothScrollToPosition(size)
   }
}
