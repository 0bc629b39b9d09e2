/*
 * Row view holder that keeps the view row binding and uses its root as the item view.
 */
package com.pritara.android.screens.others;

import databinding.ViewRowBinding;

public final class ItemViewHolder extends BaseItemHolder {
    public final ViewRowBinding binding;

    public ItemViewHolder(ViewRowBinding viewRowBinding) {
        super(viewRowBinding.root);
        this.binding = viewRowBinding;
    }

}
