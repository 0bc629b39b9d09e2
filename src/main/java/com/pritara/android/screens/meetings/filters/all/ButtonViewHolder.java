/*
 * Row holder that keeps the FilterAddBinding it was built from and passes that binding's field a,
 * cast to ConstraintLayout, to AllFiltersViewHolder.
 */
package com.pritara.android.screens.meetings.filters.all;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ButtonViewHolder extends AllFiltersViewHolder {
    public final databinding.FilterAddBinding binding;

    public ButtonViewHolder(databinding.FilterAddBinding binding) {
        super((ConstraintLayout) binding.a);
        this.binding = binding;
    }
}
