/*
 * Declares an empty interface in the playlists package; it has no members.
 */
package com.pritara.android.screens.playlists;

public interface PlaylistEventSink {
}
