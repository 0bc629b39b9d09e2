/*
 * Applies each LoadResult that a flow emits to a MeetingFragment's list adapter and status panels.
 * LoaderVisible appends a loading StateItem and launches a scroll. Success calls removeLoadingItem
 * when pendingScroll is set, then either appends a page of items or, when nothing is loaded yet,
 * shows an empty-state panel. Offline puts an error StateItem in place of the loader and posts
 * GoToOffline, and Refresh asks the fragment to retry. Each list change made here edits
 * scorecardAdapter.items directly and is followed by a matching notify call.
 */
package com.pritara.android.screens.meetings

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.pritara.android.R
import com.pritara.android.screens.enums.Background
import com.pritara.android.screens.enums.WhichMeeting
import com.pritara.android.screens.events.BusEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import state.LoadResult
import state.LoadResult.LoaderVisible
import state.LoadResult.Offline
import state.LoadResult.Refresh
import state.LoadResult.Success

class MeetingStateCollector(private val fragment: MeetingFragment
) : FlowCollector<LoadResult<*>> {

    /**
     * Runs once for each emitted value; the branches exclude one another, and a value that matches
     * none of them is ignored.
     */
    override suspend fun emit(value: LoadResult<*>){
        // LoaderVisible is compared with ==, while the other states are matched by type.
        if(value == LoaderVisible){
            // The loader row is added only when a recycler view is attached, because its insert
            // notice is posted through that view; the scroll below is launched either way.
            if(fragment.scorecardAdapter != null && fragment.scorecardAdapter!!.pritaraRecyclerView != null) {
                // pendingScroll tells the Success and Offline branches that a state row was
                // appended, so they call removeLoadingItem first.
                fragment.scorecardAdapter!!.pendingScroll = true
                fragment.scorecardAdapter!!.items.add(
                    StateItem(
                        true,
                        false,
                        ""
                    )
                )
                val adapter = fragment.scorecardAdapter!!
                // The row is added to the list at once, but the insert notice is posted to the
                // view, so the row's position is taken now and used when the runnable runs.
                val insertedPos = adapter.items.size - 1
                adapter.pritaraRecyclerView!!.post { adapter.notifyItemInserted(insertedPos) }
            }
            // The scroll runs in the view lifecycle scope, so it is cancelled together with the
            // fragment's view.
            fragment.viewLifecycleOwner.lifecycleScope.launch{ fragment.scrollScorecard() }
        }
        else if(value is Success<*>){
            if(fragment.scorecardAdapter != null && fragment.scorecardAdapter!!.pendingScroll)
                fragment.scorecardAdapter!!.removeLoadingItem()
            // Every Success hides the status panel and stops the refresh spinner, even when the
            // payload is not a list.
            fragment.binding!!.sheetPanel.rootLayout.visibility = View.GONE
            fragment.binding!!.swipeToRefreshView.isRefreshing = false
            // Only list payloads change the rows; any other payload leaves the list as it is.
            if (value.data is MutableList<*>) {
                val meetingItems = value.data as MutableList<ListItem>
                if (meetingItems.isNotEmpty()){
                    // Drop the "view more" row for upcoming meetings before appending the new page
                    if(fragment.scorecardAdapter != null) {
                        val items = fragment.scorecardAdapter!!.items
                        if (items.size > 0) {
                            // indexOf compares with equals, so this finds the first row equal to a
                            // new ViewMoreItem for UPCOMING; when none exists it returns -1 and
                            // nothing is removed.
                            val index = items.indexOf(ViewMoreItem(WhichMeeting.UPCOMING))
                            if (index > -1) {
                                items.removeAt(index)
                                fragment.scorecardAdapter!!.notifyItemRemoved(index)
                            }
                        }
                    }
                    // Carry the first new meeting's previous background over to the current last row
                    if(fragment.scorecardAdapter != null) {
                        val first = meetingItems.first()
                        val items = fragment.scorecardAdapter!!.items
                        if (items.size > 0) {
                            val lastIndex = items.size - 1
                            val last = items[lastIndex]
                            // For example, if the list ends in a ThumbnailItem and the page starts
                            // with one whose previous is not DEFAULT, the old last row gets a
                            // divider and that background.
                            if (last is ThumbnailItem && first is ThumbnailItem) {
                                val firstEntity = first.entity
                                if (firstEntity.previous != Background.DEFAULT) {
                                    val lastEntity = last.entity
                                    // The entity is changed in place, so notifyItemChanged is
                                    // needed to rebind the row.
                                    lastEntity.divider = true
                                    lastEntity.background = firstEntity.previous
                                    fragment.scorecardAdapter!!.notifyItemChanged(lastIndex)
                                }
                            }
                        }
                    }
                    if(fragment.scorecardAdapter != null) {
                        // The size is read before addAll. With 10 rows and 5 new items, positions
                        // 10 to 14 are reported as inserted.
                        val pos = fragment.scorecardAdapter!!.items.size
                        fragment.scorecardAdapter!!.items.addAll(meetingItems)
                        fragment.scorecardAdapter!!.notifyItemRangeInserted(
                            pos,
                            meetingItems.size
                        )
                    }
                }
                else{
                    // The empty state appears only when no rows exist yet, so an empty later page
                    // keeps the loaded rows; the refresh view is hidden in its place.
                    if(fragment.scorecardAdapter != null && fragment.scorecardAdapter!!.items.size == 0){
                        fragment.binding!!.sheetPanel.rootLayout.visibility = View.VISIBLE
                        fragment.binding!!.swipeToRefreshView.visibility = View.GONE
                        fragment.binding!!.sheetPanel.statusText.text = fragment.getString(R.string.all_caught_up)
                        fragment.binding!!.sheetPanel.iconImage.setImageResource(R.drawable.ic_all_caught_up)
                        fragment.binding!!.sheetPanel.dividerView.text = fragment.getString(R.string.meetings_empty_upcoming)
                    }
                }

            }
        }
        else if(value is Offline){
            if(fragment.scorecardAdapter != null && fragment.scorecardAdapter!!.pendingScroll)
                fragment.scorecardAdapter!!.removeLoadingItem()
            if(fragment.scorecardAdapter != null) {
                val message = fragment.getString(R.string.error_401_message)
                // The error row is added only with an attached recycler view, while GoToOffline
                // below is posted regardless.
                if(fragment.scorecardAdapter!!.pritaraRecyclerView != null) {
                    fragment.scorecardAdapter!!.pendingScroll = true
                    fragment.scorecardAdapter!!.items.add(
                        StateItem(
                            false,
                            true,
                            message
                        )
                    )
                    val adapter = fragment.scorecardAdapter!!
                    val insertedPos = adapter.items.size - 1
                    adapter.pritaraRecyclerView!!.post { adapter.notifyItemInserted(insertedPos) }
                }
            }
            fragment.postEvent(BusEvent.GoToOffline)
        }
        else if(value is Refresh)
            // Refresh makes no list change here; it only hands off to the fragment's retry.
            fragment.onRetryRequested()
    }
}
