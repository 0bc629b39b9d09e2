package com.pritara.android.screens.playlists

import com.pritara.android.screens.entities.PlaylistEntity

/**
 * Row wrapping a single PlaylistEntity.
 */
data class PlaylistItem(
    @JvmField
    val entity: PlaylistEntity
) : PlaylistState()
