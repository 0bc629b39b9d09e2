/*
 * View holder in the SchedulerRowViewHolder family that keeps an ItemSchedulerBinding, with the
 * binding's root cast to ConstraintLayout as the item view.
 */
package com.pritara.android.screens.schedulers;

import com.pritara.android.databinding.ItemSchedulerBinding;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SchedulerItemViewHolder extends SchedulerRowViewHolder {
    public final ItemSchedulerBinding binding;

    public SchedulerItemViewHolder(ItemSchedulerBinding formBinding) {
        super((ConstraintLayout) formBinding.root);
        this.binding = formBinding;
    }
}
