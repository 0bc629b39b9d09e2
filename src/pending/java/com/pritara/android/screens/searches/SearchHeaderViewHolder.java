/*
 * Search holder around layouts.EmptyStateBinding; its root is cast to ConstraintLayout, so any
 * other root type throws at construction.
 */
package com.pritara.android.screens.searches;

import androidx.constraintlayout.widget.ConstraintLayout;

import layouts.EmptyStateBinding;

public final class SearchHeaderViewHolder extends BaseSearchViewHolder {
    public final EmptyStateBinding binding;

    public SearchHeaderViewHolder(EmptyStateBinding binding) {
        super((ConstraintLayout)binding.root);
        this.binding = binding;
    }
}
