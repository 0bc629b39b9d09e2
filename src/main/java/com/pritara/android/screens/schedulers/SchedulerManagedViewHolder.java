package com.pritara.android.screens.schedulers;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SchedulerManagedViewHolder extends SchedulerBaseViewHolder {
    public final androidx.work.impl.model.i binding;

    public SchedulerManagedViewHolder(androidx.work.impl.model.i binding) {
        // The cast throws unless binding.a holds a ConstraintLayout.
        super((ConstraintLayout) binding.a);
        this.binding = binding;
    }
}
