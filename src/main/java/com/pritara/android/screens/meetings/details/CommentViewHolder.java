package com.pritara.android.screens.meetings.details;

import app.ui.binding.TwoTextItemBinding;

/**
 * Keeps the comment row binding and uses its root view as the item view.
 */
public final class CommentViewHolder extends BaseViewHolder {
    public final TwoTextItemBinding binding;

    public CommentViewHolder(TwoTextItemBinding twoTextItemBinding) {
        super(twoTextItemBinding.rootView);
        this.binding = twoTextItemBinding;
    }
}
