package com.pritara.android.screens.playlists

/**
 * Status row for the playlist list with a message and retry, loading and network flags.
 */
data class StateItem(
    val retry: Boolean,
    val loading: Boolean,
    val network: Boolean,
    val message: String
) : PlaylistState()
