/*
 * Search holder around a HeaderBinding; the binding's root becomes the item view.
 */
package com.pritara.android.screens.searches;

import com.pritara.android.databinding.HeaderBinding;


public final class SearchSectionViewHolder extends BaseSearchViewHolder {
    public final HeaderBinding binding;

    public SearchSectionViewHolder(HeaderBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
