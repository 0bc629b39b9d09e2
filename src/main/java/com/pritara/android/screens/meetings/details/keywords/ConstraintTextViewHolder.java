/*
 * Holds a text-row binding and passes its root, cast to ConstraintLayout, to the base holder; a
 * root of any other type throws ClassCastException.
 */
package com.pritara.android.screens.meetings.details.keywords;

import app.ui.binding.TextRowBinding;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintTextViewHolder extends BaseKeywordViewHolder {
    public final TextRowBinding binding;

    public ConstraintTextViewHolder(TextRowBinding viewModelLazy) {
        super((ConstraintLayout) viewModelLazy.root);
        this.binding = viewModelLazy;
    }
}
