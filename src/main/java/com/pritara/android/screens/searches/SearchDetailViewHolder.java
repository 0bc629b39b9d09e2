package com.pritara.android.screens.searches;

import com.pritara.android.databinding.FieldDataBinding;



/**
 * One matched line of a searched field; the binding's root is the item view.
 */
public final class SearchDetailViewHolder extends BaseSearchViewHolder {
    public final FieldDataBinding binding;

    public SearchDetailViewHolder(FieldDataBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
