/*
 * Holds a StateRowBinding row. Its root, cast to ConstraintLayout, becomes the holder's item view,
 * and the binding stays public.
 */
package com.pritara.android.screens.meetings.details.questions;

import androidx.constraintlayout.widget.ConstraintLayout;

import layouts.StateRowBinding;

public final class ItemViewHolder extends BaseItemViewHolder {
    public final StateRowBinding binding;

    public ItemViewHolder(StateRowBinding binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
    }
}
