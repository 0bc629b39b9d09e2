/*
 * Holds a playlist row built from a SkeletonListBinding, using its root as the item view and
 * keeping the binding.
 */
package com.pritara.android.screens.playlists;

import app.ui.binding.SkeletonListBinding;

public final class PlaylistItemHolder extends PlaylistBaseHolder {
    public final SkeletonListBinding binding;

    public PlaylistItemHolder(SkeletonListBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
