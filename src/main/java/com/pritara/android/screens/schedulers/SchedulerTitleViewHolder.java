package com.pritara.android.screens.schedulers;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SchedulerTitleViewHolder extends SchedulerRowViewHolder {
    public final androidx.work.impl.model.i binding;

    public SchedulerTitleViewHolder(androidx.work.impl.model.i binding) {
        // The cast throws unless binding.a holds a ConstraintLayout.
        super((ConstraintLayout) binding.a);
        this.binding = binding;
    }
}
