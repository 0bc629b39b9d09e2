package com.pritara.android.screens.meetings.details.copilot;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

/**
 * The item view is taken from the binding and must be a ConstraintLayout.
 */
public final class ChatViewHolder extends ViewHolder {
    public final androidx.work.impl.model.c_2 binding;

    public ChatViewHolder(androidx.work.impl.model.c_2 binding) {
        super((ConstraintLayout) binding.a);
        this.binding = binding;
    }
}
