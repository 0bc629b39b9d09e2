/*
 * View holder that keeps a row's ItemSchedulerRowBinding so bind code can reach its views; the
 * binding's root, cast to ConstraintLayout, becomes the item view.
 */
package com.pritara.android.screens.schedulers;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.pritara.android.databinding.ItemSchedulerRowBinding;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SchedulerCalendarViewHolder extends ViewHolder {
    public final ItemSchedulerRowBinding binding;

    public SchedulerCalendarViewHolder(ItemSchedulerRowBinding detailBinding) {
        super((ConstraintLayout) detailBinding.root);
        this.binding = detailBinding;
    }
}
