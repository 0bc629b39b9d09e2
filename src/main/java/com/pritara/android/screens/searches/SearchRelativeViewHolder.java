/*
 * Search holder around the databinding EmptyStateBinding; its root is cast to RelativeLayout, so
 * any other root type throws ClassCastException.
 */
package com.pritara.android.screens.searches;

import android.widget.RelativeLayout;

import com.pritara.android.databinding.EmptyStateBinding;

public final class SearchRelativeViewHolder extends BaseSearchViewHolder {
    public final EmptyStateBinding binding;

    public SearchRelativeViewHolder(EmptyStateBinding binding) {
        super((RelativeLayout)binding.root);
        this.binding = binding;
    }
}
