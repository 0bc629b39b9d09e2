/*
 * Holds an UpPeakItemBinding for the score list and uses its b field, cast to ConstraintLayout, as
 * the holder's item view.
 */
package com.pritara.android.screens.meetings.details.scorecard;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ScoreAnswerViewHolder extends BaseScoreViewHolder {
    public final databinding.UpPeakItemBinding binding;

    public ScoreAnswerViewHolder(databinding.UpPeakItemBinding binding) {
        super((ConstraintLayout) binding.b);
        this.binding = binding;
    }
}
