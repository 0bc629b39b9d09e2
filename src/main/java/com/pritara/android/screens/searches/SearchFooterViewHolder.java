/*
 * Search holder around app.ui CopilotBinding; the root is cast to ConstraintLayout, so any other
 * root type throws ClassCastException at construction.
 */
package com.pritara.android.screens.searches;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.CopilotBinding;

public final class SearchFooterViewHolder extends BaseSearchViewHolder {
    public final CopilotBinding binding;

    public SearchFooterViewHolder(CopilotBinding binding) {
        super((ConstraintLayout)binding.root);
        this.binding = binding;
    }
}
