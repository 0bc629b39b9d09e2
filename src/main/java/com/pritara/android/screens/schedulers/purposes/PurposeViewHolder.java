/*
 * RecyclerView holder that keeps an ItemCopilotBinding and uses the binding's root as its item
 * view.
 */
package com.pritara.android.screens.schedulers.purposes;

import layouts.ItemCopilotBinding;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class PurposeViewHolder extends ViewHolder {
    public final ItemCopilotBinding binding;

    public PurposeViewHolder(final ItemCopilotBinding _binding) {
        super(_binding.root);
        this.binding = _binding;
    }
}
