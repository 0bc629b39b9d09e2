/*
 * Pull-to-refresh handler: empties the fragment's PurposeOutcomeAdapter, if there is one, and asks
 * the PurposeViewModel to load purposes again for the fragment's initial purpose uuid.
 */
package com.pritara.android.screens.schedulers.purposes;

import androidx.lifecycle.ViewModelKt;

import com.pritara.android.screens.meetings.details.types.PurposeOutcomeAdapter;


import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;

public final class PurposeRefreshListener implements OnRefreshListener {
    public final PurposeFragment fragment;

    public PurposeRefreshListener(final PurposeFragment _fragment) {
        this.fragment = _fragment;
    }

    @Override
    public void onRefresh() {
        final PurposeOutcomeAdapter adapter = this.fragment.adapter;
        boolean hasItems = true;
        if (adapter != null) {
            if (adapter.items.size() <= 0) {
                hasItems = false;
            }
            // The count is taken before both lists are cleared; with 5 items this sends
            // notifyItemRangeRemoved(0, 5).
            if (hasItems) {
                final int count = adapter.items.size();
                adapter.filteredItems.clear();
                adapter.items.clear();
                adapter.notifyItemRangeRemoved(0, count);
            }
        }
        // The reload runs even when the adapter is null or already empty.
        final Object value = this.fragment.getViewModelDelegate();
        final PurposeViewModel purposeViewModel = (PurposeViewModel)(value);
        final String initialPurposeUuid = this.fragment.getInitialPurposeUuid();
        purposeViewModel.purposes(initialPurposeUuid);
    }
}
