/*
 * Row holder for the pending-file list. It keeps the item binding and passes its root, cast to
 * ConstraintLayout, to RecyclerView.
 */
package com.pritara.android.screens.meetings.upload;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.ItemPendingFileBinding;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class PendingFileViewHolder extends ViewHolder {
    public final ItemPendingFileBinding binding;

    public PendingFileViewHolder(ItemPendingFileBinding copilotBinding) {
        super((ConstraintLayout) copilotBinding.root);
        this.binding = copilotBinding;
    }
}
