/*
 * Click listener that forwards a tapped playlist or content item to the adapter's action listener.
 * The kind value chooses the cast and the callback.
 */
package com.pritara.android.screens.playlists;

import android.view.View;

import com.pritara.android.screens.entities.PlaylistContentEntity;
import com.pritara.android.screens.entities.PlaylistEntity;

import java.io.Serializable;

public final class PlaylistItemClickListener implements View.OnClickListener {
    public final int kind;
    public final PlaylistAdapter adapter;
    public final Serializable item;

    public PlaylistItemClickListener(PlaylistAdapter playlistAdapter, Serializable serializable, int i) {
        this.kind = i;

        this.adapter = playlistAdapter;
        this.item = serializable;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 and 1 cast the item to PlaylistEntity and call onPlaylistClicked. Any other kind
        // casts it to PlaylistContentEntity and calls onContentClicked. The cast happens before
        // the listener check, so a wrong item type throws ClassCastException even when there is no
        // listener.
        switch (this.kind) {
            case 0:
                PlaylistEntity playlistEntity = (PlaylistEntity) this.item;
                // The listener is read at click time; when it is null, the click is ignored.
                PlaylistActionListener playlistActionListener = this.adapter.listener;
                if (playlistActionListener != null) {
                    playlistActionListener.onPlaylistClicked(playlistEntity);
                }
                return;
            case 1:
                PlaylistEntity playlistEntity2 = (PlaylistEntity) this.item;
                PlaylistActionListener playlistActionListener2 = this.adapter.listener;
                if (playlistActionListener2 != null) {
                    playlistActionListener2.onPlaylistClicked(playlistEntity2);
                }
                return;
            default:
                PlaylistContentEntity playlistContentEntity = (PlaylistContentEntity) this.item;
                PlaylistActionListener playlistActionListener3 = this.adapter.listener;
                if (playlistActionListener3 != null) {
                    playlistActionListener3.onContentClicked(playlistContentEntity);
                }
        }
    }
}
