/*
 * Click listener that reports a search result row to the adapter's pendingHolder, choosing the
 * callback from the type given at construction; the stored item must be the matching SearchState
 * subclass or the cast throws ClassCastException.
 */
package com.pritara.android.screens.searches;

import android.view.View;

public final class SearchResultClickListener implements View.OnClickListener {
    public final int type;
    public final SearchResultsAdapter fragment;
    public final SearchState item;

    public SearchResultClickListener(final SearchResultsAdapter _fragment, SearchState item, int type) {
        this.type = type;
        this.fragment = _fragment;
        this.item = item;
    }

    @Override
    public void onClick(final View v) {
        // Type 0 expects a FieldItem and calls onMeetingSelected with its entity and phrases, 1 a
        // SearchItem for onSearchSelected, 2 a FilterItem for onFilterSelected, and any other type
        // a MeetingItem whose meeting uuid goes to onUuidSelected.
        switch (type) {
            case 0:
                {
                    final SearchResultListener pendingHolder = this.fragment.pendingHolder;
                    // A null pendingHolder makes the click a no-op, and the item is then never
                    // cast.
                    if (pendingHolder != null) {
                        pendingHolder.onMeetingSelected(((FieldItem)item).entity, ((FieldItem)item).phrases);
                    }
                    return;
                }
            case 1:
                {
                    final SearchResultListener pendingHolder = this.fragment.pendingHolder;
                    if (pendingHolder != null) {
                        pendingHolder.onSearchSelected(((SearchItem)item).entity);
                    }
                    return;
                }
            case 2:
                {
                    final SearchResultListener pendingHolder = this.fragment.pendingHolder;
                    if (pendingHolder != null) {
                        pendingHolder.onFilterSelected(((FilterItem)item).filter);
                    }
                    return;
                }
            default:
                {
                    final SearchResultListener pendingHolder = this.fragment.pendingHolder;
                    if (pendingHolder != null) {
                        pendingHolder.onUuidSelected(((MeetingItem)item).meeting.getUuid());
                    }
                    return;
                }
        }
    }
}
