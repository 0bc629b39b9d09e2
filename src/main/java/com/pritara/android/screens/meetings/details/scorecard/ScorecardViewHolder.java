/*
 * Scorecard header holder that keeps its text-header binding and passes the binding's root view to
 * the base holder.
 */
package com.pritara.android.screens.meetings.details.scorecard;

import app.ui.binding.TextHeaderBinding;

public final class ScorecardViewHolder extends BaseScoreViewHolder {
    public final TextHeaderBinding binding;

    public ScorecardViewHolder(TextHeaderBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
