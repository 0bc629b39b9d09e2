/*
 * View holder in the SchedulerViewHolder family that keeps a SchedulerHeaderBinding and passes
 * binding.a, cast to ConstraintLayout, as the item view.
 */
package com.pritara.android.screens.schedulers;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SchedulerHeaderViewHolder extends SchedulerViewHolder {
    public final databinding.SchedulerHeaderBinding binding;

    public SchedulerHeaderViewHolder(databinding.SchedulerHeaderBinding binding) {
        super((ConstraintLayout) binding.a);
        this.binding = binding;
    }
}
