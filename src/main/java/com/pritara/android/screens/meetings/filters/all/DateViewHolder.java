/*
 * Row holder that keeps an ItemFilterBinding and hands its root, cast to ConstraintLayout, to
 * AllFiltersViewHolder.
 */
package com.pritara.android.screens.meetings.filters.all;

import androidx.constraintlayout.widget.ConstraintLayout;


public final class DateViewHolder extends AllFiltersViewHolder {
    public final binding.ItemFilterBinding binding;

    public DateViewHolder(binding.ItemFilterBinding reviewItemBinding) {
        super((ConstraintLayout) reviewItemBinding.root);
        this.binding = reviewItemBinding;
    }
}
