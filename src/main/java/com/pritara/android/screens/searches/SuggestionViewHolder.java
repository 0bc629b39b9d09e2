package com.pritara.android.screens.searches;

import com.pritara.android.databinding.SuggestionBinding;

/**
 * A "search for the query in a section" suggestion row.
 */
public final class SuggestionViewHolder extends BaseSearchViewHolder {
    public final SuggestionBinding binding;

    public SuggestionViewHolder(SuggestionBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
