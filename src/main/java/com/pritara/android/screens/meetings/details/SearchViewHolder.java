/*
 * RecyclerView holder that keeps an ItemDetailsSnippetBinding and gives its root view to
 * BaseViewHolder, so code reaches the row's views through binding.
 */
package com.pritara.android.screens.meetings.details;

import layouts.ItemDetailsSnippetBinding;

public final class SearchViewHolder extends BaseViewHolder {

    public final ItemDetailsSnippetBinding binding;

    public SearchViewHolder(ItemDetailsSnippetBinding itemDetailsSnippetBinding) {
        super(itemDetailsSnippetBinding.root);

        this.binding = itemDetailsSnippetBinding;
    }
}
