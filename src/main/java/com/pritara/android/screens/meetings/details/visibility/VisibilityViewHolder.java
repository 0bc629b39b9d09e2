package com.pritara.android.screens.meetings.details.visibility;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.CopilotBinding;

public final class VisibilityViewHolder extends ViewHolder {
    public final CopilotBinding binding;

    /**
     * The root is cast to ConstraintLayout, so the binding's root view must be one or construction
     * throws.
     */
    public VisibilityViewHolder(CopilotBinding copilotBinding) {
        super((ConstraintLayout) copilotBinding.root);
        this.binding = copilotBinding;
    }
}
