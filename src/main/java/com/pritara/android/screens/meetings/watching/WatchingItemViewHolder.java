/*
 * Row holder for the watching list. It keeps the ItemWatchingBinding and hands its root view to
 * RecyclerView.
 */
package com.pritara.android.screens.meetings.watching;

import databinding.ItemWatchingBinding;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class WatchingItemViewHolder extends ViewHolder {
    public final ItemWatchingBinding binding;

    public WatchingItemViewHolder(ItemWatchingBinding itemListener) {
        super(itemListener.root);
        this.binding = itemListener;
    }
}
