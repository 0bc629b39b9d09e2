/*
 * Holds a TextRowBinding for a list row whose item view is the binding's root view.
 */
package com.pritara.android.screens.meetings.filters.all;

import app.ui.binding.TextRowBinding;

public final class AllFiltersItemHolder extends AllFiltersViewHolder {
    public final TextRowBinding binding;

    public AllFiltersItemHolder(TextRowBinding binding) {
        super(binding.rootView);
        this.binding = binding;
    }
}
