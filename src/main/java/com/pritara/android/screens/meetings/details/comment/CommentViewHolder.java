/*
 * RecyclerView holder that keeps the ItemCopilotBinding so its views can be reached, using the
 * binding's root as the item view.
 */
package com.pritara.android.screens.meetings.details.comment;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import layouts.ItemCopilotBinding;

public final class CommentViewHolder extends ViewHolder {
    public final ItemCopilotBinding binding;

    public CommentViewHolder(ItemCopilotBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
