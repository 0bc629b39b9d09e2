/*
 * Holds a divider-row binding and hands its root, cast to ConstraintLayout, to the base holder; a
 * root of any other type throws ClassCastException.
 */
package com.pritara.android.screens.meetings.details.keywords;

import layouts.KeywordDividerBinding;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintBindingViewHolder extends BaseKeywordViewHolder {
    public final KeywordDividerBinding binding;

    public ConstraintBindingViewHolder(KeywordDividerBinding binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
    }
}
