package com.pritara.android.screens.searches;

import com.pritara.android.databinding.HeaderBinding;


public final class SearchSectionViewHolder extends BaseSearchViewHolder {
    public final HeaderBinding binding;

    /**
     * The day header of a result section; the binding's root is the item view.
     */
    public SearchSectionViewHolder(HeaderBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
