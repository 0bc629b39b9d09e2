package com.pritara.android.screens.searches;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SearchSectionViewHolder extends BaseSearchViewHolder {
    public final androidx.work.impl.model.i binding;

    /**
     * The cast requires the view handed up to be a ConstraintLayout.
     */
    public SearchSectionViewHolder(androidx.work.impl.model.i binding) {
        super((ConstraintLayout)binding.a);
        this.binding = binding;
    }
}
