/*
 * Click listener for SearchFiltersDialog buttons that records in filtersChanged whether the
 * filters were changed and then dismisses the dialog, with type choosing the recorded value.
 */
package com.pritara.android.screens.searches;

import android.view.View;

public final class SearchToggleClickListener implements View.OnClickListener {
    public final int type;
    public final SearchFiltersDialog fragment;

    public SearchToggleClickListener(SearchFiltersDialog fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Types 0 and 1 behave alike and record that filters did not change; any other type, for
        // example 2, records a change. Each case then dismisses the dialog.
        switch (type) {
            case 0:
                {
                    SearchFiltersDialog fragment = this.fragment;
                    fragment.filtersChanged = false;
                    fragment.dismiss();
                    return;
                }
            case 1:
                {
                    SearchFiltersDialog fragment = this.fragment;
                    fragment.filtersChanged = false;
                    fragment.dismiss();
                    return;
                }
            default:
                {
                    SearchFiltersDialog fragment = this.fragment;
                    fragment.filtersChanged = true;
                    fragment.dismiss();
                    return;
                }
        }
    }
}
