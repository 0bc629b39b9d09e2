/*
 * RecyclerView holder that keeps an ItemDetailsStateBinding and passes its root view to
 * BaseViewHolder for the row.
 */
package com.pritara.android.screens.meetings.details;

import layouts.ItemDetailsStateBinding;

public final class HighlightViewHolder extends BaseViewHolder {

    public final ItemDetailsStateBinding binding;

    public HighlightViewHolder(ItemDetailsStateBinding highlightBinding) {
        super(highlightBinding.root);

        this.binding = highlightBinding;
    }
}
