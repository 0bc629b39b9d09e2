package com.pritara.android.screens.meetings.details.visibility;

import L1.y0_2;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.CopilotBinding;

public final class VisibilityViewHolder extends y0_2 {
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
