/*
 * RecyclerView holder for a prompt row that keeps the PromptBinding. The constructor casts a field
 * of the binding to ConstraintLayout as the item view, so any other type there throws
 * ClassCastException.
 */
package com.pritara.android.screens.meetings.details.copilot;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class CopilotPromptViewHolder extends ViewHolder {
    public final databinding.PromptBinding binding;

    public CopilotPromptViewHolder(databinding.PromptBinding binding) {
        super((ConstraintLayout) binding.a);
        this.binding = binding;
    }
}
