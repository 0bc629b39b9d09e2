/*
 * Wraps a plain item view as a playlist holder with no extra state.
 */
package com.pritara.android.screens.playlists;

import android.view.View;

public final class PlaylistHeaderHolder extends PlaylistBaseHolder {
    public PlaylistHeaderHolder(View itemView) {
        super(itemView);
    }
}
