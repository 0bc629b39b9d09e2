/*
 * Search holder around ItemLayoutBinding, using its rootLayout as item view.
 */
package com.pritara.android.screens.searches;

import app.ui.binding.ItemLayoutBinding;

public final class SearchViewHolder extends BaseSearchViewHolder {
    public final ItemLayoutBinding binding;

    public SearchViewHolder(ItemLayoutBinding binding) {
        super(binding.rootLayout);
        this.binding = binding;
    }
}
