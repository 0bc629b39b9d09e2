/*
 * Holds a ViewRowBinding and passes its root to the base holder as the item view, with no cast.
 */
package com.pritara.android.screens.meetings.details.scorecard;

import databinding.ViewRowBinding;

public final class ScoreRowViewHolder extends BaseScoreViewHolder {
    public final ViewRowBinding binding;

    public ScoreRowViewHolder(ViewRowBinding viewRowBinding) {
        super(viewRowBinding.root);
        this.binding = viewRowBinding;
    }
}
