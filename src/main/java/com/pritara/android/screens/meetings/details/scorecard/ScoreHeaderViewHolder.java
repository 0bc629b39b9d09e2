/*
 * Holds a ScoreHeaderBinding for the score list and uses its root, cast to ConstraintLayout, as
 * the holder's item view.
 */
package com.pritara.android.screens.meetings.details.scorecard;

import androidx.constraintlayout.widget.ConstraintLayout;
import layouts.ScoreHeaderBinding;

public final class ScoreHeaderViewHolder extends BaseScoreViewHolder {
    public final ScoreHeaderBinding binding;

    public ScoreHeaderViewHolder(ScoreHeaderBinding binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
    }
}
