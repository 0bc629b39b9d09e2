/*
 * Click listener that forwards a tapped playlist state to the adapter's action listener. The kind
 * value chooses how the state is cast and which callback runs.
 */
package com.pritara.android.screens.playlists;

import android.view.View;

public final class PlaylistClickListener implements View.OnClickListener {
    public final int kind;
    public final PlaylistAdapter adapter;
    public final PlaylistState state;

    public PlaylistClickListener(PlaylistAdapter playlistAdapter, PlaylistState playlistState, int i) {
        this.kind = i;
        this.adapter = playlistAdapter;
        this.state = playlistState;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 treats the state as a PlaylistItem and kind 1 as an OfflineItem, and both call
        // onPlaylistSelected. Any other kind reads a ContentItem's uuid and calls onUuidClicked.
        // If the kind and the state type do not match, the cast throws ClassCastException.
        switch (kind) {
            case 0:
                // The listener is read at click time, so a null listener makes the click do
                // nothing.
                PlaylistActionListener playlistActionListener = this.adapter.listener;
                if (playlistActionListener != null) {
                    playlistActionListener.onPlaylistSelected(((PlaylistItem) this.state).entity);
                }
                return;
            case 1:
                PlaylistActionListener playlistActionListener2 = this.adapter.listener;
                if (playlistActionListener2 != null) {
                    playlistActionListener2.onPlaylistSelected(((OfflineItem) this.state).entity);
                }
                return;
            default:
                PlaylistActionListener playlistActionListener3 = this.adapter.listener;
                if (playlistActionListener3 != null) {
                    playlistActionListener3.onUuidClicked(((ContentItem) this.state).entity.getUuid());

                }
        }
    }
}
