/*
 * Scorecard row holder that keeps its item-state binding.
 */
package com.pritara.android.screens.meetings.details.scorecard;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ScoreViewHolder extends BaseScoreViewHolder {
    public final databinding.ItemStateBinding binding;

    public ScoreViewHolder(databinding.ItemStateBinding binding) {
        // The binding's a view must be a ConstraintLayout, or this cast throws.
        super((ConstraintLayout)binding.a);
        this.binding = binding;
    }
}
