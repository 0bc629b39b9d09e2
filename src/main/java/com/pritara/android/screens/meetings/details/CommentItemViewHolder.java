package com.pritara.android.screens.meetings.details;

import layouts.ItemDetailsCommentBinding;

/**
 * Keeps the comment row binding; its root becomes the item view.
 */
public final class CommentItemViewHolder extends BaseViewHolder {
    public final ItemDetailsCommentBinding binding;

    public CommentItemViewHolder(ItemDetailsCommentBinding itemDetailsCommentBinding) {
        super(itemDetailsCommentBinding.root);
        this.binding = itemDetailsCommentBinding;
    }
}
