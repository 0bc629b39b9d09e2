/*
 * Holds one playlist row built from an OfflineItemDetailBinding. It casts contentView to
 * ConstraintLayout for the item view and keeps the binding so its views can be reached later.
 */
package com.pritara.android.screens.playlists;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pritara.android.databinding.OfflineItemDetailBinding;

public final class PlaylistCardHolder extends PlaylistBaseHolder {
    public final OfflineItemDetailBinding binding;

    public PlaylistCardHolder(OfflineItemDetailBinding binding) {
        super((ConstraintLayout) binding.contentView);
        this.binding = binding;
    }
}
