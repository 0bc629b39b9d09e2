package com.pritara.android.screens.meetings.details.keywords;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dispatch.ViewModelLazy;

/**
 * Uses the root of viewModelLazy as the item view; the cast throws unless that root is a
 * ConstraintLayout.
 */
public final class ConstraintTextViewHolder extends BaseKeywordViewHolder {
    public final ViewModelLazy binding;

    public ConstraintTextViewHolder(ViewModelLazy viewModelLazy) {
        super((ConstraintLayout) viewModelLazy.root);
        this.binding = viewModelLazy;
    }
}
