/*
 * Routes clicks to one of five actions on a fragment. The action is chosen by the int fixed at
 * construction, so one class can serve several buttons. Actions 0 and 1 both dismiss. Action 2
 * clears all filters, logs an event and reapplies. Action 3 logs and opens the login page. Any
 * other value logs and applies filters.
 */
package com.pritara.android.screens.meetings.filters.all;

import analytics2.AnalyticsEvents;

import android.view.View;

public final class AllFiltersClickListener implements View.OnClickListener {
    public final int action;
    public final AllFiltersFragment fragment;

    public AllFiltersClickListener(AllFiltersFragment allFiltersFragment, int i) {
        this.action = i;
        this.fragment = allFiltersFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.fragment.dismiss();
                break;
            case 1:
                this.fragment.dismiss();
                break;
            case 2:
                AllFiltersFragment allFiltersFragment = this.fragment;
                FilterAdapter filterAdapter = allFiltersFragment.filterAdapter;
                if (filterAdapter != null) {
                    // The size is read before clearing because notifyItemRangeRemoved needs the
                    // old count. With 3 items it reports positions 0 to 2 as removed, and then
                    // addGroup(true) refills the list.
                    int size = filterAdapter.items.size();
                    filterAdapter.items.clear();
                    filterAdapter.notifyItemRangeRemoved(0, size);
                    filterAdapter.addGroup(true);
                }
                allFiltersFragment.getAnalytics().track("FILTER_DRAWER_CLEAR_ALL_FILTERS_CLICKED");
                allFiltersFragment.applyFilters();
                break;
            case 3:
                AllFiltersFragment allFiltersFragment2 = this.fragment;
                allFiltersFragment2.getAnalytics().track("INVALID_FILTERS_CLICKED");
                allFiltersFragment2.openLoginPage();
                break;
            default:
                AllFiltersFragment allFiltersFragment3 = this.fragment;
                allFiltersFragment3.getAnalytics().track("FILTERS_APPLIED");
                allFiltersFragment3.applyFilters();
                break;
        }
    }
}
