package com.pritara.android.screens.meetings.details.scorecard;

import views.AnswerBinding;

/**
 * One question with its answer on a scorecard (a QAnswerItem).
 */
public final class AnswerHolder extends BaseScoreViewHolder {
    public final AnswerBinding binding;

    public AnswerHolder(AnswerBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
