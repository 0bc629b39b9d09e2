/*
 * Row holder that keeps an ItemFilterSourceBinding and passes its rootLayout to
 * AllFiltersViewHolder as the item view.
 */
package com.pritara.android.screens.meetings.filters.all;

import app.ui.binding.ItemLayoutBinding;

public final class ListViewHolder extends AllFiltersViewHolder {
    public final binding.ItemFilterSourceBinding binding;

    public ListViewHolder(binding.ItemFilterSourceBinding itemLayoutBinding) {
        super(itemLayoutBinding.rootLayout);
        this.binding = itemLayoutBinding;
    }
}
