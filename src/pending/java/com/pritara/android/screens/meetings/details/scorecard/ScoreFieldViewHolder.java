/*
 * Holds a ReviewItemBinding and uses its root, cast to ConstraintLayout, as the item view; a root
 * of another type makes the constructor throw ClassCastException.
 */
package com.pritara.android.screens.meetings.details.scorecard;

import androidx.constraintlayout.widget.ConstraintLayout;
import app.ui.binding.ReviewItemBinding;

public final class ScoreFieldViewHolder extends BaseScoreViewHolder {
    public final ReviewItemBinding binding;

    public ScoreFieldViewHolder(ReviewItemBinding reviewItemBinding) {
        super((ConstraintLayout) reviewItemBinding.root);
        this.binding = reviewItemBinding;
    }
}
