package com.pritara.android.screens.meetings.details.keywords;

import app.ui.binding.TwoTextBinding;

/**
 * Keeps the binding so bound rows reach its views; the item view is binding.root.
 */
public final class LayoutBindingViewHolder extends BaseKeywordViewHolder {
    public final TwoTextBinding binding;

    public LayoutBindingViewHolder(TwoTextBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
