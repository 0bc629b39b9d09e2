package com.pritara.android.screens.meetings.details.types;

import L1.y0_2;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.CopilotBinding;

public final class TypeViewHolder extends y0_2 {
    public final CopilotBinding binding;

    /**
     * The binding root is cast to ConstraintLayout, so the inflated layout's root must be one.
     */
    public TypeViewHolder(CopilotBinding copilotBinding) {
        super((ConstraintLayout) copilotBinding.root);
        this.binding = copilotBinding;
    }
}
