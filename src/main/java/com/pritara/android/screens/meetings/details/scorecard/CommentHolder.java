package com.pritara.android.screens.meetings.details.scorecard;

import views.AnswerBinding;

/**
 * One comment or reply under a scorecard answer (a CommentItem).
 */
public final class CommentHolder extends BaseScoreViewHolder {
    public final AnswerBinding binding;

    public CommentHolder(AnswerBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
