package com.pritara.android.screens.meetings.details.types;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.CopilotBinding;

public final class TypeViewHolder extends ViewHolder {
    public final CopilotBinding binding;

    /**
     * The binding root is cast to ConstraintLayout, so the inflated layout's root must be one.
     */
    public TypeViewHolder(CopilotBinding copilotBinding) {
        super((ConstraintLayout) copilotBinding.root);
        this.binding = copilotBinding;
    }
}
