/*
 * Share-list row holder that keeps its share-row binding and gives the binding's root view to
 * RecyclerView.
 */
package com.pritara.android.screens.meetings.details.share;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import viewbinding.ShareRowBinding;

public final class ShareItemHolder extends ViewHolder {
    public final ShareRowBinding binding;

    public ShareItemHolder(ShareRowBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
