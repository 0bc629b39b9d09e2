/*
 * Holds a SimpleTextBinding question row: its rootView becomes the holder's item view, and the
 * binding stays public.
 */
package com.pritara.android.screens.meetings.details.questions;

import app.ui.binding.SimpleTextBinding;

public final class QuestionViewHolder extends BaseItemViewHolder {
    public final SimpleTextBinding binding;

    public QuestionViewHolder(SimpleTextBinding binding) {
        super(binding.rootView);
        this.binding = binding;
    }
}
