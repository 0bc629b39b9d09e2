package com.pritara.android.screens.schedulers;

import L1.y0_2;

import app.ui.binding.DetailBinding;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SchedulerCalendarViewHolder extends y0_2 {
    public final DetailBinding binding;

    public SchedulerCalendarViewHolder(DetailBinding detailBinding) {
        // The cast throws unless the detail binding's root is a ConstraintLayout.
        super((ConstraintLayout) detailBinding.root);
        this.binding = detailBinding;
    }
}
