package com.pritara.android.screens.searches;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The cast requires the view handed up to be a ConstraintLayout. It throws otherwise.
 */
public final class SearchMeetingViewHolder extends BaseSearchViewHolder {
    public final androidx.work.impl.model.e_2 binding;

    public SearchMeetingViewHolder(androidx.work.impl.model.e_2 binding) {
        super((ConstraintLayout)binding.b);
        this.binding = binding;
    }

}
