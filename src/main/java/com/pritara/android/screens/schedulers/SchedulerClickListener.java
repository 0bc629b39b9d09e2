/*
 * Click listener with two behaviors chosen by kind. Kind 0 treats owner as a SchedulerAdapter:
 * through its callbacks state it reaches the fragment, removes the network-error row from the
 * fragment's adapter when one is shown, and reloads schedulers for the current search text. Any
 * other kind treats owner as a SchedulerFragment, clears the view model's team and member
 * selections, resets the filter adapter, then refreshes the list and the filter state.
 */
package com.pritara.android.screens.schedulers;

import kotlin.collections.CollectionsKt;
import android.view.View;

import com.pritara.android.screens.meetings.details.copilot.CopilotAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class SchedulerClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public SchedulerClickListener(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                {
                    // A null callbacks state makes the click do nothing; the fragment is taken
                    // from this state, not from owner.
                    SchedulerClickState clickState = ((SchedulerAdapter) this.owner).getCallbacks();
                    if (clickState != null) {
                        SchedulerFragment fragment = clickState.fragment;
                        SchedulerAdapter adapter = fragment.getSchedulerAdapter();
                        // networkErrorShown is the only signal checked; the search below expects a
                        // StateItem with network set to be in items whenever the flag is true.
                        if (adapter != null && adapter.networkErrorShown) {
                            ArrayList items = adapter.items;
                            if (items.size() > 0) {
                                // Locate the network error state row and drop it before retrying
                                Iterator iterator = CollectionsKt.withIndex(items).iterator();
                                kotlin.collections.IndexedValue indexed;
                                SchedulerItem2 item;
                                do {
                                    kotlin.collections.IndexingIterator indexingIterator = (kotlin.collections.IndexingIterator) iterator;
                                    if (!indexingIterator.hasNext()) {
                                        // If no such item is found the search throws here, and the
                                        // reload below does not run.
                                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                                    }
                                    indexed = (kotlin.collections.IndexedValue) indexingIterator.next();
                                    item = (SchedulerItem2) indexed.getValue();
                                } while (!(item instanceof StateItem) || !((StateItem) item).network);
                                int index = indexed.getIndex();
                                if (index > -1) {
                                    // Removing from items before notifyItemRemoved keeps the
                                    // adapter's count in step, and clearing the flag means the
                                    // next retry skips this search.
                                    items.remove(index);
                                    adapter.notifyItemRemoved(index);
                                    adapter.networkErrorShown = false;
                                }
                            }
                        }
                        // Runs whether or not a row was removed, with false as the second
                        // argument.
                        fragment.loadSchedulers(fragment.getSearchText(), false);
                    }
                    return;
                }
            default:
                {
                    SchedulerFragment fragment = (SchedulerFragment) this.owner;
                    SchedulerViewModel model = fragment.getViewModel();
                    // Both selections are emptied before the filter adapter resets, so the refresh
                    // and filter-state update that follow run with no team or member chosen.
                    model.selectedTeams.clear();
                    model.selectedMembers.clear();
                    CopilotAdapter filterAdapter = fragment.filterAdapter;
                    if (filterAdapter != null) {
                        // With no filter adapter only the view model selections are cleared.
                        filterAdapter.resetFilters();
                    }
                    fragment.refreshList();
                    fragment.updateFilterState();
                    return;
                }
        }
    }
}
