/*
 * Search result holder that keeps a FieldDataBinding, using its root as the item view.
 */
package com.pritara.android.screens.searches;

import com.pritara.android.databinding.FieldDataBinding;



public final class SearchDetailViewHolder extends BaseSearchViewHolder {
    public final FieldDataBinding binding;

    public SearchDetailViewHolder(FieldDataBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
