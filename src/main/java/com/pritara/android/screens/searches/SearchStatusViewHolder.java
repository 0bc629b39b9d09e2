package com.pritara.android.screens.searches;

import app.ui.binding.SimpleTextBinding;

public final class SearchStatusViewHolder extends BaseSearchViewHolder {
    public final SimpleTextBinding binding;

    /**
     * root is passed without a cast, so any view type is accepted.
     */
    public SearchStatusViewHolder(SimpleTextBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
