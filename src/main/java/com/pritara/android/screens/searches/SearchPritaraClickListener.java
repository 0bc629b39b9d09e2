/*
 * One click listener class serves two controls of the search fragment, chosen by the action code
 * given at construction. Code 0 cleans up and pops the screen through the event bus. Any other
 * code opens a SearchFiltersDialog seeded with the fragment's current filters.
 */
package com.pritara.android.screens.searches;

import android.view.View;

import com.pritara.android.screens.events.BusEvent;

import java.util.ArrayList;

import app.pritara.util.EntityMappers;
import kotlin.Pair;

public final class SearchPritaraClickListener implements View.OnClickListener {
    public final int action;
    public final SearchPritaraFragment fragment;

    public SearchPritaraClickListener(SearchPritaraFragment searchPritaraFragment, int i) {
        this.action = i;
        this.fragment = searchPritaraFragment;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 leaves the screen; any other action opens the filters dialog.
        switch(this.action) {
            case 0:
                this.fragment.prepareToLeave();
                this.fragment.postEvent(BusEvent.PopScreen.INSTANCE);
                return;
            default:
                SearchFiltersDialog searchFiltersDialog = new SearchFiltersDialog();
                Pair[] pairArr = new Pair[1];
                SearchPritaraFragment searchPritaraFragment = this.fragment;
                ArrayList filters = searchPritaraFragment.filters;
                // The fragment's live filter list goes into the dialog's arguments Bundle under
                // the EXTRA_DATA key, built by toBundle from the single pair.
                pairArr[0] = new Pair<String, ArrayList>("EXTRA_DATA", filters);
                searchFiltersDialog.setArguments(EntityMappers.toBundle(pairArr));
                // The dialog's class name serves as its tag in the fragment manager.
                searchFiltersDialog.show(searchPritaraFragment.getDialogFragmentManager(), SearchFiltersDialog.class.getName());
                return;
        }
    }
}
