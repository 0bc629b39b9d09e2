/*
 * Holds a FilterModelItemBinding for a plain RecyclerView row and passes the binding's field a,
 * cast to ConstraintLayout, to the superclass as the item view.
 */
package com.pritara.android.screens.meetings.filters.all;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ChoiceViewHolder extends ViewHolder {
    public final databinding.FilterModelItemBinding binding;

    public ChoiceViewHolder(databinding.FilterModelItemBinding binding) {
        super((ConstraintLayout) binding.a);
        this.binding = binding;
    }
}
