package com.pritara.android.screens.meetings.details.scorecard;

import recycler.ItemHolder;

import android.view.View;

/**
 * Common supertype of ScoreViewHolder and ScorecardViewHolder, adding nothing to ItemHolder.
 */
public abstract class BaseScoreViewHolder extends ItemHolder {
    public BaseScoreViewHolder(View view) {
        super(view);
    }
}
