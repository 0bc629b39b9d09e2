package com.pritara.android.screens.meetings.details.keywords;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Same binding type as ConstraintInfoViewHolder; the cast throws unless that view is a
 * ConstraintLayout.
 */
public final class ConstraintSummaryViewHolder extends BaseKeywordViewHolder {
    public final androidx.work.impl.model.i binding;

    public ConstraintSummaryViewHolder(androidx.work.impl.model.i binding) {
        super((ConstraintLayout) binding.a);
        this.binding = binding;
    }
}
