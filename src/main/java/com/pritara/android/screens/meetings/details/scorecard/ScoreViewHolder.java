package com.pritara.android.screens.meetings.details.scorecard;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * binding.a must be a ConstraintLayout, or the constructor throws ClassCastException.
 */
public final class ScoreViewHolder extends BaseScoreViewHolder {
    public final androidx.work.impl.model.i binding;

    public ScoreViewHolder(androidx.work.impl.model.i binding) {
        super((ConstraintLayout)binding.a);
        this.binding = binding;
    }
}
