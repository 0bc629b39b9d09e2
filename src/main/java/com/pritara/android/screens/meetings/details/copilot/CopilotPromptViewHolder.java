package com.pritara.android.screens.meetings.details.copilot;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class CopilotPromptViewHolder extends ViewHolder {
    public final androidx.work.impl.model.i binding;

    /**
     * binding.a must be a ConstraintLayout, or the cast throws ClassCastException before binding
     * is stored.
     */
    public CopilotPromptViewHolder(androidx.work.impl.model.i binding) {
        super((ConstraintLayout) binding.a);
        this.binding = binding;
    }
}
