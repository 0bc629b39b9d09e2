/*
 * Holds a TextHeaderBinding for a list row whose item view is the binding's root view.
 */
package com.pritara.android.screens.meetings.filters.all;

import app.ui.binding.TextHeaderBinding;

public final class AllFiltersFooterHolder extends AllFiltersViewHolder {
    public final TextHeaderBinding binding;

    public AllFiltersFooterHolder(TextHeaderBinding binding) {
        super(binding.rootView);
        this.binding = binding;
    }
}
