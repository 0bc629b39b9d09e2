package com.pritara.android.screens.meetings.watching;

import itembindings.ItemListener;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

/**
 * Item holder. The binding's root becomes the row view.
 */
public final class WatchingItemViewHolder extends ViewHolder {
    public final ItemListener binding;

    public WatchingItemViewHolder(ItemListener itemListener) {
        super(itemListener.root);
        this.binding = itemListener;
    }
}
