/*
 * Holds an ItemLayoutBinding row: its rootLayout becomes the holder's item view, and the binding
 * stays public.
 */
package com.pritara.android.screens.meetings.details.questions;

import app.ui.binding.ItemLayoutBinding;

public final class HeaderViewHolder extends BaseItemViewHolder {
    public final ItemLayoutBinding binding;

    public HeaderViewHolder(ItemLayoutBinding binding) {
        super(binding.rootLayout);
        this.binding = binding;
    }
}
