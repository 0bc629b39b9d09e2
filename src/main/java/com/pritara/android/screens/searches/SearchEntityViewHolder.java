/*
 * Search result holder around a FieldBinding, whose root becomes the item view.
 */
package com.pritara.android.screens.searches;

import com.pritara.android.databinding.FieldBinding;



public final class SearchEntityViewHolder extends BaseSearchViewHolder {
    public final FieldBinding binding;

    public SearchEntityViewHolder(FieldBinding binding) {
        super(binding.root);
        this.binding = binding;
    }

}
