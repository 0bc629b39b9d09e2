/*
 * Search holder around the databinding CopilotBinding, using its root as item view.
 */
package com.pritara.android.screens.searches;

import com.pritara.android.databinding.CopilotBinding;


public final class SearchStatusViewHolder extends BaseSearchViewHolder {
    public final CopilotBinding binding;

    public SearchStatusViewHolder(CopilotBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
