/*
 * View holder in the SchedulerBaseViewHolder family that keeps a SchedulerManagedBinding and
 * passes binding.a, cast to ConstraintLayout, as the item view.
 */
package com.pritara.android.screens.schedulers;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SchedulerManagedViewHolder extends SchedulerBaseViewHolder {
    public final databinding.SchedulerManagedBinding binding;

    public SchedulerManagedViewHolder(databinding.SchedulerManagedBinding binding) {
        super((ConstraintLayout) binding.a);
        this.binding = binding;
    }
}
