/*
 * Holds a header-row binding and hands its root, cast to ConstraintLayout, to the base holder; a
 * root of any other type throws ClassCastException.
 */
package com.pritara.android.screens.meetings.details.keywords;

import layouts.KeywordHeaderBinding;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintMetaViewHolder extends BaseKeywordViewHolder {
    public final KeywordHeaderBinding binding;

    public ConstraintMetaViewHolder(KeywordHeaderBinding binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
    }
}
