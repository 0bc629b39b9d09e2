package com.pritara.android.screens.meetings.filters.all;

import recycler.ViewHolderBase;

import android.view.View;

/**
 * Shared base type so row and footer holders can be handled alike.
 */
public abstract class AllFiltersViewHolder extends ViewHolderBase {
    public AllFiltersViewHolder(View view) {
        super(view);
    }
}
