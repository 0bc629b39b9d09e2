/*
 * Applies load states to a TeamFilterFragment. Non-success states call the matching fragment
 * callback, and Success lists fill one of three adapters. Mode 0 replaces the team adapter's rows
 * after applying the fragment's preselected filters. Mode 1 appends member rows to memberAdapter,
 * and any other mode appends to userAdapter. In the member modes, a non-blank search text clears
 * the adapter first when the toggle group's checked button matches the mode, so a search page
 * replaces the list instead of extending it.
 */
package com.pritara.android.screens.meetings.filters.team

import state.LoadResult.ClearState
import state.LoadResult.DownloadsError
import state.LoadResult
import state.LoadResult.Loading
import state.LoadResult.Offline
import state.LoadResult.Refresh
import state.LoadResult.Success
import state.LoadResult.UnknownState
import android.view.View
import android.widget.FrameLayout
import com.pritara.android.R
import com.pritara.android.screens.meetings.filters.FilterViewItem
import com.google.android.material.button.MaterialButtonToggleGroup
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collecting Any? lets it take both the bare LoadResult objects and Success values; anything
 * unlisted, including null, is ignored. Success handling dereferences fragment.binding with !!, so
 * it throws if a Success arrives while binding is null.
 */
class TeamFilterStateCollector(val fragment: TeamFilterFragment, val mode: Int) : FlowCollector<Any?> {
    override suspend fun emit(loadResult: Any?) {
        when (mode) {
            0 -> {
                when (loadResult) {
                    // Offline maps to onContentReady and UnknownState to onRefresh, and every mode
                    // repeats this same mapping.
                    Offline -> fragment.onContentReady()
                    ClearState -> fragment.onClearState()
                    Loading -> fragment.onLoading()
                    Refresh -> fragment.onReload()
                    UnknownState -> fragment.onRefresh()
                    is Success<*> -> {
                        (fragment.binding!!.reviewHeader.c as FrameLayout).visibility = View.GONE
                        val data = loadResult.data
                        if (data is MutableList<*>) {
                            // This is an unchecked cast: element types are not verified here, so a
                            // list of other items fails only later, when a row is used as a
                            // TeamFilter.
                            val list = data as MutableList<FilterViewItem.TeamFilter>
                            if (list.isNotEmpty()) {
                                val preSelectedFilters = fragment.extraData
                                // Preselected filters override each row's selected flag by uuid
                                // match. When extraData is null or empty, the flags set by the
                                // list collector are kept.
                                if (preSelectedFilters != null && preSelectedFilters.isNotEmpty()) {
                                    for (filter in list) {
                                        filter.selected = !preSelectedFilters.isEmpty() && preSelectedFilters.any { it.uuid == filter.uuid }
                                    }
                                }
                                // setItems receives the whole list, so the team rows are replaced;
                                // an empty list leaves the adapter as it was.
                                fragment.teamAdapter?.setItems(list)
                            }
                        }
                        // This runs for any Success in this mode, even when the data is not a
                        // list.
                        TeamFilterFragment.updateVisibility(fragment)
                        fragment.updateSelectionCount()
                    }
                    is DownloadsError -> fragment.showMessage(loadResult.message)
                    else -> {}
                }
            }
            1 -> {
                when (loadResult) {
                    Offline -> fragment.onContentReady()
                    ClearState -> fragment.onClearState()
                    Loading -> fragment.onLoading()
                    Refresh -> fragment.onReload()
                    UnknownState -> fragment.onRefresh()
                    is Success<*> -> {
                        (fragment.binding!!.reviewHeader.c as FrameLayout).visibility = View.GONE
                        val data = loadResult.data
                        if (data is MutableList<*>) {
                            // The safe cast yields null only for non-lists; element types still go
                            // unchecked.
                            val list = data as? MutableList<FilterViewItem.MemberFilter>
                            if (list != null && list.isNotEmpty()) {
                                val searchText = fragment.searchText
                                // Clearing happens only when button1 is checked. A search while
                                // another button is checked appends to the existing rows.
                                if (searchText != null && searchText.isNotBlank() && (fragment.binding!!.countText.b as MaterialButtonToggleGroup).checkedButtonId == R.id.button1) {
                                    fragment.memberAdapter?.clearItems()
                                }
                                val memberAdapter = fragment.memberAdapter
                                if (memberAdapter != null && list.isNotEmpty()) {
                                    // Both lists grow by the same rows, so allItems keeps every
                                    // loaded row next to what is shown.
                                    memberAdapter.allItems.addAll(list)
                                    memberAdapter.displayedItems.addAll(list)
                                    // Reports list.size new rows at the end of the displayed rows.
                                    memberAdapter.notifyItemRangeInserted(memberAdapter.displayedItems.size - list.size, list.size)
                                }
                            }
                            // This is reached only when data is a list; an empty list still
                            // refreshes visibility and the count.
                            TeamFilterFragment.updateVisibility(fragment)
                            fragment.updateSelectionCount()
                        }
                    }
                    is DownloadsError -> fragment.showMessage(loadResult.message)
                    else -> {}
                }
            }
            else -> {
                when (loadResult) {
                    Offline -> fragment.onContentReady()
                    ClearState -> fragment.onClearState()
                    Loading -> fragment.onLoading()
                    Refresh -> fragment.onReload()
                    UnknownState -> fragment.onRefresh()
                    is Success<*> -> {
                        (fragment.binding!!.reviewHeader.c as FrameLayout).visibility = View.GONE
                        val data = loadResult.data
                        if (data is MutableList<*>) {
                            val list = data as? MutableList<FilterViewItem.MemberFilter>
                            if (list != null && list.isNotEmpty()) {
                                val searchText = fragment.searchText
                                // Mirrors mode 1, but clears only when button2 is checked and
                                // fills userAdapter.
                                if (searchText != null && searchText.isNotBlank() && (fragment.binding!!.countText.b as MaterialButtonToggleGroup).checkedButtonId == R.id.button2) {
                                    fragment.userAdapter?.clearItems()
                                }
                                val userAdapter = fragment.userAdapter
                                if (userAdapter != null && list.isNotEmpty()) {
                                    userAdapter.allItems.addAll(list)
                                    userAdapter.displayedItems.addAll(list)
                                    // Example: 20 displayed rows plus a page of 10 gives a size of
                                    // 30, so the insertion is reported at position 20 for 10 rows.
                                    userAdapter.notifyItemRangeInserted(userAdapter.displayedItems.size - list.size, list.size)
                                }
                            }
                            // As in mode 1, this is skipped when the Success data is not a list.
                            TeamFilterFragment.updateVisibility(fragment)
                            fragment.updateSelectionCount()
                        }
                    }
                    is DownloadsError -> fragment.showMessage(loadResult.message)
                    else -> {}
                }
            }
        }
    }
}
