package com.pritara.android.screens.meetings.details;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Keeps the binding passed in; its root, cast to ConstraintLayout, becomes the item view.
 */
public final class HighlightViewHolder extends BaseViewHolder {

    public final databinding.ItemStateBinding binding;

    public HighlightViewHolder(databinding.ItemStateBinding highlightBinding) {
        super((ConstraintLayout) highlightBinding.a);

        this.binding = highlightBinding;
    }
}
