package com.pritara.android.screens.meetings.details.questions;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The item view is the binding's field a, which must be a ConstraintLayout.
 */
public final class ItemViewHolder extends BaseItemViewHolder {
    public final databinding.ItemStateBinding binding;

    public ItemViewHolder(databinding.ItemStateBinding binding) {
        super((ConstraintLayout) binding.a);
        this.binding = binding;
    }
}
