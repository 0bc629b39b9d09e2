package com.pritara.android.screens.meetings.details;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.FilterPanelBinding;

/**
 * Keeps the filter panel binding; its root, cast to ConstraintLayout, becomes the item view.
 */
public final class SearchViewHolder extends BaseViewHolder {

    public final FilterPanelBinding binding;

    public SearchViewHolder(FilterPanelBinding filterPanelBinding) {
        super((ConstraintLayout) filterPanelBinding.rootView);

        this.binding = filterPanelBinding;
    }
}
