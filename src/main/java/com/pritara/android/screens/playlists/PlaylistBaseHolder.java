/*
 * Provides the abstract RecyclerView ViewHolder supertype that the playlist list's row holders
 * extend, passing the row view straight to ViewHolder.
 */
package com.pritara.android.screens.playlists;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;

public abstract class PlaylistBaseHolder extends ViewHolder {
    public PlaylistBaseHolder(View itemView) {
        super(itemView);
    }
}
