/*
 * Empty abstract base for playlist states such as PlaylistEmptyState.
 */
package com.pritara.android.screens.playlists;

public abstract class PlaylistState {
}
