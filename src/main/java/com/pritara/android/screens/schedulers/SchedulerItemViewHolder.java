package com.pritara.android.screens.schedulers;

import app.ui.binding.FormBinding;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SchedulerItemViewHolder extends SchedulerRowViewHolder {
    public final FormBinding binding;

    public SchedulerItemViewHolder(FormBinding formBinding) {
        // The cast throws unless the form binding's root is a ConstraintLayout.
        super((ConstraintLayout) formBinding.root);
        this.binding = formBinding;
    }
}
