/*
 * RecyclerView holder that keeps an ItemDetailsHeaderBinding and hands its root view to
 * BaseViewHolder, so rows are reached through binding.
 */
package com.pritara.android.screens.meetings.details;

import layouts.ItemDetailsHeaderBinding;

public final class CommentViewHolder extends BaseViewHolder {
    public final ItemDetailsHeaderBinding binding;

    public CommentViewHolder(ItemDetailsHeaderBinding itemDetailsHeaderBinding) {
        super(itemDetailsHeaderBinding.root);
        this.binding = itemDetailsHeaderBinding;
    }
}
