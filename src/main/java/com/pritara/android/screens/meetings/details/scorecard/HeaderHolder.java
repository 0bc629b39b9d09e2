package com.pritara.android.screens.meetings.details.scorecard;

import com.pritara.android.databinding.HeaderBinding;

/**
 * The title and message row of a scorecard list (an ErrorItem).
 */
public final class HeaderHolder extends BaseScoreViewHolder {
    public final HeaderBinding binding;

    public HeaderHolder(HeaderBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
