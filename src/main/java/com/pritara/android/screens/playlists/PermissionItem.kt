package com.pritara.android.screens.playlists

/**
 * Playlist list row carrying a title and description text.
 */
data class PermissionItem(
    val title: String,
    val description: String
) : PlaylistState()
