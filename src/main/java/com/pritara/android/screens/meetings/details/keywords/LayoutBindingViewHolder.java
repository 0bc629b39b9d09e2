/*
 * Holds a keyword-row binding and passes its root view straight to the base holder.
 */
package com.pritara.android.screens.meetings.details.keywords;

import layouts.KeywordRowBinding;

public final class LayoutBindingViewHolder extends BaseKeywordViewHolder {
    public final KeywordRowBinding binding;

    public LayoutBindingViewHolder(KeywordRowBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
