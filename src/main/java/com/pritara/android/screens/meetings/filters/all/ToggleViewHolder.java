/*
 * Holds a FilterModelItemBinding for a plain RecyclerView row and gives the binding's field a,
 * cast to ConstraintLayout, to the superclass as its item view.
 */
package com.pritara.android.screens.meetings.filters.all;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ToggleViewHolder extends ViewHolder {
    public final databinding.FilterModelItemBinding binding;

    public ToggleViewHolder(databinding.FilterModelItemBinding binding) {
        super((ConstraintLayout) binding.a);
        this.binding = binding;
    }
}
