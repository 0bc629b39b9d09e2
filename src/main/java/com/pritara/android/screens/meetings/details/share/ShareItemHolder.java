package com.pritara.android.screens.meetings.details.share;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dispatch.ViewModelLazy;

/**
 * binding.root must be a ConstraintLayout; it becomes the item view.
 */
public final class ShareItemHolder extends ViewHolder {
    public final ViewModelLazy binding;

    public ShareItemHolder(ViewModelLazy binding) {
        super((ConstraintLayout)binding.root);
        this.binding = binding;
    }
}
