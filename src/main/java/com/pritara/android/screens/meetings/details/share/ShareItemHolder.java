package com.pritara.android.screens.meetings.details.share;

import recycler.ItemHolder;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dispatch.ViewModelLazy;

/**
 * binding.root must be a ConstraintLayout; it becomes the item view.
 */
public final class ShareItemHolder extends ItemHolder {
    public final ViewModelLazy binding;

    public ShareItemHolder(ViewModelLazy binding) {
        super((ConstraintLayout)binding.root);
        this.binding = binding;
    }
}
