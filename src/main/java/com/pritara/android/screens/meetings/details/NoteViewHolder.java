/*
 * Holder that keeps a TextRowBinding, using its rootView field as the row view given to
 * BaseViewHolder.
 */
package com.pritara.android.screens.meetings.details;

import app.ui.binding.TextRowBinding;

public final class NoteViewHolder extends BaseViewHolder {
    public final TextRowBinding binding;

    public NoteViewHolder(TextRowBinding textRowBinding) {
        super(textRowBinding.rootView);
        this.binding = textRowBinding;
    }
}
