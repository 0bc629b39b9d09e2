/*
 * RecyclerView holder that keeps an ItemCopilotBinding and passes the binding's root view to the
 * base class.
 */
package com.pritara.android.screens.meetings.details.types;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import layouts.ItemCopilotBinding;

public final class TypeViewHolder extends ViewHolder {
    public final ItemCopilotBinding binding;

    public TypeViewHolder(ItemCopilotBinding copilotBinding) {
        super(copilotBinding.root);
        this.binding = copilotBinding;
    }
}
