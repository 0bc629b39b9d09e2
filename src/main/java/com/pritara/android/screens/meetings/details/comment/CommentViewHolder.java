package com.pritara.android.screens.meetings.details.comment;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class CommentViewHolder extends ViewHolder {
    public final G.f_2 binding;

    /**
     * binding.a must be a ConstraintLayout, or the cast throws ClassCastException before binding
     * is stored.
     */
    public CommentViewHolder(G.f_2 binding) {
        super((ConstraintLayout) binding.a);
        this.binding = binding;
    }
}
