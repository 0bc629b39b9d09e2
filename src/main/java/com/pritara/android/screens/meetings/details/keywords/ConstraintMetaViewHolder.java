package com.pritara.android.screens.meetings.details.keywords;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Keeps the binding for later view lookups; the cast throws unless that view is a
 * ConstraintLayout.
 */
public final class ConstraintMetaViewHolder extends BaseKeywordViewHolder {
    public final androidx.work.impl.model.m_2 binding;

    public ConstraintMetaViewHolder(androidx.work.impl.model.m_2 binding) {
        super((ConstraintLayout) binding.b);
        this.binding = binding;
    }
}
