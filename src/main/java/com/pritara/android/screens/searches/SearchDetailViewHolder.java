package com.pritara.android.screens.searches;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.DetailBinding;

/**
 * The root must be a ConstraintLayout or the constructor throws ClassCastException.
 */
public final class SearchDetailViewHolder extends BaseSearchViewHolder {
    public final DetailBinding binding;

    public SearchDetailViewHolder(DetailBinding binding) {
        super((ConstraintLayout)binding.root);
        this.binding = binding;
    }
}
