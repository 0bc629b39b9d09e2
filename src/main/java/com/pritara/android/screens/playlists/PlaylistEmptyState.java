/*
 * PlaylistState subtype with no fields, used through one shared instance.
 */
package com.pritara.android.screens.playlists;

public final class PlaylistEmptyState extends PlaylistState {
    public static final PlaylistEmptyState instance = new PlaylistEmptyState();
}
