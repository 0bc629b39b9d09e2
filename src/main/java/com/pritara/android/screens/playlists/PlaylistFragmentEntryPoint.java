/*
 * Empty interface that PlaylistInfoFragmentBase casts its generated component to.
 */
package com.pritara.android.screens.playlists;

public interface PlaylistFragmentEntryPoint {
}
