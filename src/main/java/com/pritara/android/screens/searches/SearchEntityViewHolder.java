package com.pritara.android.screens.searches;

import com.pritara.android.databinding.FieldBinding;



/**
 * The match-count row of one searched field; the binding's root is the item view.
 */
public final class SearchEntityViewHolder extends BaseSearchViewHolder {
    public final FieldBinding binding;

    public SearchEntityViewHolder(FieldBinding binding) {
        super(binding.root);
        this.binding = binding;
    }

}
