package com.pritara.android.screens.meetings.details.scorecard;

import views.DraftBinding;

/**
 * The spacer row after each answered question (a SpaceItem).
 */
public final class DraftScoreHolder extends BaseScoreViewHolder {
    public final DraftBinding binding;

    public DraftScoreHolder(DraftBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
