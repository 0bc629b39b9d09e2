/*
 * Holds a playlist row built from a SimpleTextBinding, using its root as the item view and keeping
 * the binding.
 */
package com.pritara.android.screens.playlists;

import app.ui.binding.SimpleTextBinding;

public final class PlaylistRowHolder extends PlaylistBaseHolder {
    public final SimpleTextBinding binding;

    public PlaylistRowHolder(SimpleTextBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
