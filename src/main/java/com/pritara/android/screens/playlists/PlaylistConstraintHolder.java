/*
 * Holds one playlist row built from a PlaylistListItemBinding. It casts contentView to
 * ConstraintLayout as the item view and keeps the binding for access to the row's child views.
 */
package com.pritara.android.screens.playlists;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pritara.android.databinding.PlaylistListItemBinding;

public final class PlaylistConstraintHolder extends PlaylistBaseHolder {
    public final PlaylistListItemBinding binding;

    public PlaylistConstraintHolder(PlaylistListItemBinding binding) {
        super((ConstraintLayout) binding.contentView);
        this.binding = binding;
    }
}
