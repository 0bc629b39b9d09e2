/*
 * Holds a score-row binding and passes its root view straight to the base holder.
 */
package com.pritara.android.screens.meetings.details.keywords;

import widgets.ScoreRowBinding;

public final class SimpleBindingViewHolder extends BaseKeywordViewHolder {
    public final ScoreRowBinding binding;

    public SimpleBindingViewHolder(ScoreRowBinding textHeaderBinding) {
        super(textHeaderBinding.root);
        binding = textHeaderBinding;
    }
}
