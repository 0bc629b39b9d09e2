/*
 * Playlist content row holder that keeps its binding and passes the root, cast to RelativeLayout,
 * to PlaylistBaseHolder.
 */
package com.pritara.android.screens.playlists;

import android.widget.RelativeLayout;

import shared.RowPlaylistContentBinding;

public final class PlaylistContentHolder extends PlaylistBaseHolder {
    public final RowPlaylistContentBinding binding;

    public PlaylistContentHolder(RowPlaylistContentBinding rowPlaylistContentBinding) {
        super((RelativeLayout) rowPlaylistContentBinding.root);
        this.binding = rowPlaylistContentBinding;
    }

}
