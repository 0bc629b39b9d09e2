package com.pritara.android.screens.schedulers;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import app.ui.binding.DetailBinding;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SchedulerCalendarViewHolder extends ViewHolder {
    public final DetailBinding binding;

    public SchedulerCalendarViewHolder(DetailBinding detailBinding) {
        // The cast throws unless the detail binding's root is a ConstraintLayout.
        super((ConstraintLayout) detailBinding.root);
        this.binding = detailBinding;
    }
}
