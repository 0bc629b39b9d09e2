/*
 * Click handler for VisibilityTeamFragment. It sets the fragment's selectionChanged flag according
 * to the mode it was built with and then dismisses the fragment.
 */
package com.pritara.android.screens.meetings.details.visibility;

import android.view.View;

import app.meetings.filters.FilterAdapter;

public final class VisibilityTeamClickListener implements View.OnClickListener {
    public final int mode;
    public final VisibilityTeamFragment fragment;

    public VisibilityTeamClickListener(VisibilityTeamFragment visibilityTeamFragment, int i) {
        this.mode = i;
        this.fragment = visibilityTeamFragment;
    }

    @Override
    public final void onClick(View view) {
        // Modes 0 and 1 both clear the flag; any other mode sets it from the adapter.
        switch (this.mode) {
            case 0:
                onViewCreated$lambda$3(this.fragment, view);
                break;

            case 1:
                onViewCreated$lambda$4(this.fragment, view);
                break;

            default:
                onViewCreated$lambda$5(this.fragment, view);
                break;
        }
    }

    private static final void onViewCreated$lambda$3(VisibilityTeamFragment visibilityTeamFragment, View view) {
        visibilityTeamFragment.selectionChanged = false;
        visibilityTeamFragment.dismiss();
    }

    private static final void onViewCreated$lambda$4(VisibilityTeamFragment visibilityTeamFragment, View view) {
        visibilityTeamFragment.selectionChanged = false;
        visibilityTeamFragment.dismiss();
    }

    private static final void onViewCreated$lambda$5(VisibilityTeamFragment visibilityTeamFragment, View view) {
        FilterAdapter filterAdapter = visibilityTeamFragment.adapter;
        // A missing adapter counts as zero items. For example, null gives false, an empty list
        // gives false, and mode 2 with three items gives true. The flag is written before
        // dismiss() so it already holds its new value while dismissal runs.
        visibilityTeamFragment.selectionChanged = (filterAdapter != null ? filterAdapter.items.size() : 0) > 0;
        visibilityTeamFragment.dismiss();
    }
}
