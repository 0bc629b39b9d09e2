package com.pritara.android.screens.playlists

/** A row of the playlist lists, as the content and add-to screens name it: a PlaylistState. */
typealias PlaylistListItem = PlaylistState
