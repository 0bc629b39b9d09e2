package com.pritara.android.screens.meetings.details.keywords;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Keeps the binding for later view lookups; the cast throws unless that view is a
 * ConstraintLayout.
 */
public final class ConstraintBindingViewHolder extends BaseKeywordViewHolder {
    public final androidx.work.impl.model.l_2 binding;

    public ConstraintBindingViewHolder(androidx.work.impl.model.l_2 binding) {
        super((ConstraintLayout) binding.b);
        this.binding = binding;
    }
}
