/*
 * Holds a ScoreItemBinding for the score list and uses its root, cast to ConstraintLayout, as the
 * holder's item view.
 */
package com.pritara.android.screens.meetings.details.scorecard;

import androidx.constraintlayout.widget.ConstraintLayout;
import databinding.ScoreItemBinding;

public final class ScoreItemViewHolder extends BaseScoreViewHolder {
    public final ScoreItemBinding binding;

    public ScoreItemViewHolder(ScoreItemBinding binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
    }
}
