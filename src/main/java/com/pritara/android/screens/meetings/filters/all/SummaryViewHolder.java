/*
 * Row holder that keeps an ItemFilterAddGroupBinding and passes its root to AllFiltersViewHolder
 * as the item view.
 */
package com.pritara.android.screens.meetings.filters.all;

import app.ui.binding.SimpleTextBinding;

public final class SummaryViewHolder extends AllFiltersViewHolder {
    public final binding.ItemFilterAddGroupBinding binding;

    public SummaryViewHolder(binding.ItemFilterAddGroupBinding simpleTextBinding) {
        super(simpleTextBinding.root);
        this.binding = simpleTextBinding;
    }
}
