package com.pritara.android.screens.meetings.details.scorecard;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The cast requires the binding field b to be a ConstraintLayout.
 */
public final class ScoreAnswerViewHolder extends BaseScoreViewHolder {
    public final androidx.work.impl.model.e_2 binding;

    public ScoreAnswerViewHolder(androidx.work.impl.model.e_2 binding) {
        super((ConstraintLayout) binding.b);
        this.binding = binding;
    }
}
