package com.pritara.android.screens.playlists;

import L1.y0_2;

import android.view.View;

/**
 * Common supertype, so every playlist holder shares one base type.
 */
public abstract class PlaylistBaseHolder extends y0_2 {
    public PlaylistBaseHolder(View itemView) {
        super(itemView);
    }
}
