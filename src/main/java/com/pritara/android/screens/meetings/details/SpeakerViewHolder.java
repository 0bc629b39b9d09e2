/*
 * Keeps a speaker row's generated binding so SpeakerAdapter can reach that row's views directly,
 * without looking them up again.
 */
package com.pritara.android.screens.meetings.details;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import layouts.SpeakerItemBinding;

/**
 * Row of SpeakerAdapter; binding.root becomes the item view.
 */
public final class SpeakerViewHolder extends ViewHolder {
    public final SpeakerItemBinding binding;

    public SpeakerViewHolder(SpeakerItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
