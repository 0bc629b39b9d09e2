package com.pritara.android.screens.searches;

import com.pritara.android.databinding.SimpleTextBinding;

/**
 * A filter row of the search filters list: its icon, name and count.
 */
public final class FooterViewHolder extends BaseSearchViewHolder {
    public final SimpleTextBinding binding;

    public FooterViewHolder(SimpleTextBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
