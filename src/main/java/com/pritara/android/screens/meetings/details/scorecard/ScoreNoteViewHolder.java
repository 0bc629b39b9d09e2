/*
 * Holds a ScorerBinding for the score list and uses its a field, cast to ConstraintLayout, as the
 * item view.
 */
package com.pritara.android.screens.meetings.details.scorecard;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ScoreNoteViewHolder extends BaseScoreViewHolder {
    public final databinding.ScorerBinding binding;

    public ScoreNoteViewHolder(databinding.ScorerBinding binding) {
        super((ConstraintLayout) binding.a);
        this.binding = binding;
    }
}
