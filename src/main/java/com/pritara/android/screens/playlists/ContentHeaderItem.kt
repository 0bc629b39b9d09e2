package com.pritara.android.screens.playlists

/**
 * Playlist list header row with a day, an optional date and an expanded flag.
 */
data class ContentHeaderItem(
    val day: String,
    val date: String?,
    val expanded: Boolean
) : PlaylistState()
