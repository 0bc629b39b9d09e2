/*
 * RecyclerView holder that stores an ItemCopilotBinding and gives the base class the binding's
 * root view as its item view.
 */
package com.pritara.android.screens.meetings.details.visibility;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import layouts.ItemCopilotBinding;

public final class VisibilityViewHolder extends ViewHolder {
    public final ItemCopilotBinding binding;

    public VisibilityViewHolder(ItemCopilotBinding copilotBinding) {
        super(copilotBinding.root);
        this.binding = copilotBinding;
    }
}
