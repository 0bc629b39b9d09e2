package com.pritara.android.screens.playlists

/**
 * Row that stands in for a list the user's plan does not include: its title and the description
 * of the plans that do.
 */
data class GatedItem(
    val title: String,
    val description: String
) : PlaylistState()
