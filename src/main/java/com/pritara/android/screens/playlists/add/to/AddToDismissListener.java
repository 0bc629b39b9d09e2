/*
 * Handles a swipe-to-refresh gesture for AddToFragment by emptying the fragment's
 * ParticipantsAdapter and asking the view model to load the list again from the start.
 */
package com.pritara.android.screens.playlists.add.to;

import com.pritara.android.screens.meetings.details.participants.ParticipantsAdapter;
import com.pritara.android.screens.playlists.PlaylistViewModel;

public final class AddToDismissListener implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
    public final AddToFragment fragment;

    public AddToDismissListener(AddToFragment addToFragment) {
        this.fragment = addToFragment;
    }

    @Override
    public final void onRefresh() {
        AddToFragment addToFragment = this.fragment;
        ParticipantsAdapter adapter = addToFragment.adapter;
        // Skips the refresh when there is no adapter or a load is already running, so rows are not
        // cleared in the middle of a load.
        if (adapter != null && !adapter.isLoading) {
            adapter.isLoading = false;
            // Clear the list before reloading it from the first page.
            int size = adapter.items.size();
            adapter.allItems.clear();
            adapter.items.clear();
            // The size is read before clearing, so the notice covers every row that was shown; 12
            // rows give notifyItemRangeRemoved(0, 12).
            adapter.notifyItemRangeRemoved(0, size);
            // Reloads for the fragment's current tabType and targetUuid once the adapter is empty.
            addToFragment.getViewModel().refresh(addToFragment.tabType, null, true, addToFragment.targetUuid, false);
        }
    }
}
