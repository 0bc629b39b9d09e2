package com.pritara.android.screens.meetings.details.scorecard;

import views.TitleBinding;

/**
 * The title row above the scorecards, past or current (a TitleItem).
 */
public final class ScoreTitleHolder extends BaseScoreViewHolder {
    public final TitleBinding binding;

    public ScoreTitleHolder(TitleBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
