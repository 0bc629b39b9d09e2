/*
 * View holder in the SchedulerRowViewHolder family that keeps an ItemStateBinding and passes
 * binding.a, cast to ConstraintLayout, as the item view.
 */
package com.pritara.android.screens.schedulers;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SchedulerTitleViewHolder extends SchedulerRowViewHolder {
    public final databinding.ItemStateBinding binding;

    public SchedulerTitleViewHolder(databinding.ItemStateBinding binding) {
        super((ConstraintLayout) binding.a);
        this.binding = binding;
    }
}
