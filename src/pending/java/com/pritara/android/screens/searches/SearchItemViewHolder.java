/*
 * Search list view holder whose item view is the binding's b field cast to ConstraintLayout. It
 * keeps the binding for later access.
 */
package com.pritara.android.screens.searches;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.work.impl.model.m_2;

public final class SearchItemViewHolder extends BaseSearchViewHolder {

    public final m_2 binding;

    public SearchItemViewHolder(m_2 binding2) {
        super((ConstraintLayout)binding2.b);
        this.binding = binding2;
    }
}
