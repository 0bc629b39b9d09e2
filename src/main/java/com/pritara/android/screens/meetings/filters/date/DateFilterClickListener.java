/*
 * Dispatches date filter dialog clicks to one of five behaviours, chosen by the int given at
 * construction. Action 0 clears the selected key without closing. Actions 1 and 3 close with
 * filterSelected false. Action 2 clears the adapter's key, refreshes the apply button and closes
 * with filterSelected true. Any other value closes with filterSelected true, but only if a filter
 * key is set.
 */
package com.pritara.android.screens.meetings.filters.date;

import android.view.View;

import app.meetings.filters.FilterAdapter;

public final class DateFilterClickListener implements View.OnClickListener {
    public final int action;
    public final DateFilterFragment fragment;

    public DateFilterClickListener(DateFilterFragment dateFilterFragment, int i) {
        this.action = i;
        this.fragment = dateFilterFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.fragment.selectFilterKey(null);
                return;
            case 1:
                DateFilterFragment dateFilterFragment = this.fragment;
                dateFilterFragment.filterSelected = false;
                dateFilterFragment.dismiss();
                return;
            case 2:
                DateFilterFragment dateFilterFragment2 = this.fragment;
                FilterAdapter filterAdapter = dateFilterFragment2.adapter;
                // A null adapter skips clearing the key, but the button refresh, flag and dismiss
                // still run.
                if (filterAdapter != null) {
                    filterAdapter.setSelectedKey(null);
                }
                dateFilterFragment2.updateApplyButton();
                dateFilterFragment2.filterSelected = true;
                dateFilterFragment2.dismiss();
                return;
            case 3:
                DateFilterFragment dateFilterFragment3 = this.fragment;
                dateFilterFragment3.filterSelected = false;
                dateFilterFragment3.dismiss();
                return;
            default:
                DateFilterFragment dateFilterFragment4 = this.fragment;
                // With no key chosen, the click is ignored and the dialog stays open.
                if (dateFilterFragment4.hasFilterKey()) {
                    dateFilterFragment4.filterSelected = true;
                    dateFilterFragment4.dismiss();
                    return;
                }
                return;
        }
    }
}
