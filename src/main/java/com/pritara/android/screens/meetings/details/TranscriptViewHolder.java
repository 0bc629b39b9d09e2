/*
 * RecyclerView holder that keeps a TranscriptRowBinding and passes its root view to BaseViewHolder
 * as the row.
 */
package com.pritara.android.screens.meetings.details;

import layouts.TranscriptRowBinding;

public final class TranscriptViewHolder extends BaseViewHolder {
    public final TranscriptRowBinding binding;

    public TranscriptViewHolder(TranscriptRowBinding transcriptRowBinding) {
        super(transcriptRowBinding.root);
        this.binding = transcriptRowBinding;
    }
}
