/*
 * Handles clicks on scorecard list rows, reaching the owning meeting fragment through the
 * adapter's tag and doing nothing when that tag is null. Type 0 treats the item as a "view more"
 * row and reloads meetings; any other type treats it as an upcoming meeting and copies its link.
 */
package app.scorecard

import android.view.View
import com.pritara.android.screens.meetings.ListItem
import com.pritara.android.screens.meetings.MeetingFragment
import com.pritara.android.screens.meetings.MeetingFragmentHolder
import com.pritara.android.screens.meetings.UpcomingItem
import com.pritara.android.screens.meetings.ViewMoreItem
import com.pritara.android.screens.meetings.details.scorecard.ScorecardAdapter

class ScorecardClickListener(
    val adapter: ScorecardAdapter,
    val item: ListItem,
    val type: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val holder = adapter.tag as MeetingFragmentHolder?
                if (holder != null) {
                    // Throws ClassCastException if a type 0 listener was given any other kind of
                    // item.
                    item as ViewMoreItem
                    val fragment = holder.fragment
                    val scorecardAdapter = fragment.scorecardAdapter
                    // The reload is skipped while the scorecard adapter has a scroll pending.
                    if (scorecardAdapter != null && !scorecardAdapter.pendingScroll)
                        fragment.viewModel.loadMeetings(fragment.tabType, 0)
                }
            }
            else -> {
                val holder = adapter.tag as MeetingFragmentHolder?
                if (holder != null) {
                    val fragment = holder.fragment
                    val item = item as UpcomingItem
                    MeetingFragment.copyMeetingLink(fragment, item.entity.uuid)
                }
            }
        }
    }
}
