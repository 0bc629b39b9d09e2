package com.pritara.android.screens.meetings.details.keywords;

import app.ui.binding.TextHeaderBinding;

/**
 * Keeps the header binding for later view lookups; the item view is its root.
 */
public final class SimpleBindingViewHolder extends BaseKeywordViewHolder {
    public final TextHeaderBinding binding;

    public SimpleBindingViewHolder(TextHeaderBinding textHeaderBinding) {
        super(textHeaderBinding.root);
        binding = textHeaderBinding;
    }
}
