package com.pritara.android.screens.meetings.details.scorecard;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The cast requires the binding field a to be a ConstraintLayout.
 */
public final class ScoreNoteViewHolder extends BaseScoreViewHolder {
    public final androidx.work.impl.model.w binding;

    public ScoreNoteViewHolder(androidx.work.impl.model.w binding) {
        super((ConstraintLayout) binding.a);
        this.binding = binding;
    }
}
