package com.pritara.android.screens.playlists

import com.pritara.android.screens.entities.PlaylistEntity

/**
 * Playlist row pairing a PlaylistEntity with a count, both mutable in place.
 */
data class OfflineItem(
    var count: Int,
    @JvmField
    var entity: PlaylistEntity
) : PlaylistState()
