package com.pritara.android.screens.schedulers.purposes;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.CopilotBinding;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

/**
 * The root must be a ConstraintLayout or the cast throws.
 */
public final class PurposeViewHolder extends ViewHolder {
    public final CopilotBinding binding;

    public PurposeViewHolder(final CopilotBinding _binding) {
        super((ConstraintLayout)_binding.root);
        this.binding = _binding;
    }
}
