package com.pritara.android.screens.playlists.add.to;

import app.ui.binding.AddToPlaylistItemBinding;

/**
 * A playlist row of the add-to list; its root becomes the holder's item view.
 */
public final class AddToPlaylistHolder extends AddToBaseHolder {
    public final AddToPlaylistItemBinding binding;

    public AddToPlaylistHolder(AddToPlaylistItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
