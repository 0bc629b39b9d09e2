package com.pritara.android.screens.searches;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.FilterBinding;

/**
 * The binding's transformMatrix view is the item root and must be a ConstraintLayout.
 */
public final class SearchEntityViewHolder extends BaseSearchViewHolder {
    public final FilterBinding binding;

    public SearchEntityViewHolder(FilterBinding binding) {
        super((ConstraintLayout)binding.transformMatrix);
        this.binding = binding;
    }

}
