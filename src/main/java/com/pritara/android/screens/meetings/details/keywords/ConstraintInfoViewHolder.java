/*
 * Holds a title-row binding and hands its root, cast to ConstraintLayout, to the base holder; a
 * root of any other type throws ClassCastException.
 */
package com.pritara.android.screens.meetings.details.keywords;

import layouts.KeywordTitleBinding;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintInfoViewHolder extends BaseKeywordViewHolder {
    public final KeywordTitleBinding binding;

    public ConstraintInfoViewHolder(KeywordTitleBinding binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
    }
}
