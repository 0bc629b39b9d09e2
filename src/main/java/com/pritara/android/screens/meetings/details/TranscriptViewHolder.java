package com.pritara.android.screens.meetings.details;

import androidx.constraintlayout.widget.ConstraintLayout;

import layouts.TranscriptRowBinding;

/**
 * Keeps the transcript row binding; its root, cast to ConstraintLayout, becomes the item view.
 */
public final class TranscriptViewHolder extends BaseViewHolder {
    public final TranscriptRowBinding binding;

    public TranscriptViewHolder(TranscriptRowBinding transcriptRowBinding) {
        super((ConstraintLayout) transcriptRowBinding.rootView);
        this.binding = transcriptRowBinding;
    }
}
