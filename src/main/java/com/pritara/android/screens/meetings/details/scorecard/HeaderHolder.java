package com.pritara.android.screens.meetings.details.scorecard;

import com.pritara.android.databinding.HeaderItemBinding;

/**
 * The title and message row of a scorecard list (an ErrorItem).
 */
public final class HeaderHolder extends BaseScoreViewHolder {
    public final HeaderItemBinding binding;

    public HeaderHolder(HeaderItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
