package com.pritara.android.screens.playlists;

/**
 * Empty marker type; PlaylistContentFragmentBase casts its generated component to it on attach.
 */
public interface PlaylistNavigator {
}
