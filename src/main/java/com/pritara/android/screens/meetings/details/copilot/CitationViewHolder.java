package com.pritara.android.screens.meetings.details.copilot;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import databinding.CitationBinding;

/**
 * One transcript citation under a copilot answer; the binding's a is the item view.
 */
public final class CitationViewHolder extends ViewHolder {
    public final CitationBinding binding;

    public CitationViewHolder(CitationBinding binding) {
        super(binding.a);
        this.binding = binding;
    }
}
