/*
 * Callbacks that the playlist adapter sends to its host for playlist and content clicks,
 * selection, content menu taps, refresh and uuid clicks.
 */
package com.pritara.android.screens.playlists;

import android.view.View;

import com.pritara.android.screens.entities.PlaylistContentEntity;
import com.pritara.android.screens.entities.PlaylistEntity;

public interface PlaylistActionListener {
    void onContentClicked(PlaylistContentEntity entity);

    void onContentMenuClicked(View anchor, PlaylistContentEntity entity, int position);

    void onPlaylistClicked(PlaylistEntity entity);

    void onPlaylistSelected(PlaylistEntity entity);

    void onRefresh();

    void onUuidClicked(String uuid);
}
