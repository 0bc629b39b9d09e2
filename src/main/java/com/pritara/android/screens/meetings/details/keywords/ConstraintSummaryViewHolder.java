/*
 * Holds a state-row binding and passes its root, cast to ConstraintLayout, to the base holder; a
 * root of any other type throws ClassCastException.
 */
package com.pritara.android.screens.meetings.details.keywords;

import layouts.StateRowBinding;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintSummaryViewHolder extends BaseKeywordViewHolder {
    public final StateRowBinding binding;

    public ConstraintSummaryViewHolder(StateRowBinding binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
    }
}
