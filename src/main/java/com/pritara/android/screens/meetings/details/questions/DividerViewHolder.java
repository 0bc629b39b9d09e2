/*
 * Holds a TextRowBinding row: the binding's root becomes the holder's item view, and the binding
 * stays public.
 */
package com.pritara.android.screens.meetings.details.questions;

import app.ui.binding.TextRowBinding;

public final class DividerViewHolder extends BaseItemViewHolder {
    public final TextRowBinding binding;

    public DividerViewHolder(TextRowBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
