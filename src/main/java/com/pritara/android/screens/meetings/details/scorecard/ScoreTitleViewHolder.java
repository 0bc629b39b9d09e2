/*
 * Holds a ScoreSectionBinding for the score list and uses its a field, cast to ConstraintLayout,
 * as the item view.
 */
package com.pritara.android.screens.meetings.details.scorecard;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ScoreTitleViewHolder extends BaseScoreViewHolder {
    public final databinding.ScoreSectionBinding binding;

    public ScoreTitleViewHolder(databinding.ScoreSectionBinding binding) {
        super((ConstraintLayout) binding.a);
        this.binding = binding;
    }
}
