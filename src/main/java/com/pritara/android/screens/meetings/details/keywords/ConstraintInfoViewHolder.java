package com.pritara.android.screens.meetings.details.keywords;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Keeps the binding for later view lookups; the cast throws unless that view is a
 * ConstraintLayout.
 */
public final class ConstraintInfoViewHolder extends BaseKeywordViewHolder {
    public final databinding.KeywordInfoBinding binding;

    public ConstraintInfoViewHolder(databinding.KeywordInfoBinding binding) {
        super((ConstraintLayout) binding.a);
        this.binding = binding;
    }
}
