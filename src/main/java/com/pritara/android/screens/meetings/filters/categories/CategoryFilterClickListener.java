/*
 * Dispatches category filter dialog clicks to one of four behaviours, chosen by the int given at
 * construction. Actions 0 and 2 dismiss with hasChanges false. Action 1 clears the adapter's
 * selections, refreshes the apply button and dismisses with hasChanges true. Any other value
 * dismisses with hasChanges true, but only when at least one item is selected.
 */
package com.pritara.android.screens.meetings.filters.categories;

import android.view.View;

import app.meetings.filters.FilterAdapter;

public final class CategoryFilterClickListener implements View.OnClickListener {
    public final int action;
    public final CategoryFilterFragment fragment;

    public CategoryFilterClickListener(CategoryFilterFragment categoryFilterFragment, int i) {
        this.action = i;
        this.fragment = categoryFilterFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                CategoryFilterFragment categoryFilterFragment = this.fragment;
                categoryFilterFragment.hasChanges = false;
                categoryFilterFragment.dismiss();
                break;
            case 1:
                CategoryFilterFragment categoryFilterFragment2 = this.fragment;
                FilterAdapter filterAdapter = categoryFilterFragment2.adapter;
                // When the adapter is null, the selections are not cleared, but the button
                // refresh, flag and dismiss still run.
                if (filterAdapter != null) {
                    filterAdapter.clearSelections();
                }
                categoryFilterFragment2.updateApplyButton();
                categoryFilterFragment2.hasChanges = true;
                categoryFilterFragment2.dismiss();
                break;
            case 2:
                CategoryFilterFragment categoryFilterFragment3 = this.fragment;
                categoryFilterFragment3.hasChanges = false;
                categoryFilterFragment3.dismiss();
                return;
            default:
                CategoryFilterFragment categoryFilterFragment4 = this.fragment;
                // A count of 0 falls through to break, so the click does nothing and the dialog
                // stays open.
                if (categoryFilterFragment4.getSelectedCount() > 0) {
                    categoryFilterFragment4.hasChanges = true;
                    categoryFilterFragment4.dismiss();
                    break;
                }
                break;
        }
    }
}
