package com.pritara.android.screens.playlists

import com.pritara.android.screens.entities.PlaylistContentEntity

/**
 * Row for one playlist content entity, with flags for visibility and the copy and more actions.
 */
data class ContentItem(
    val visible: Boolean,
    val showCopy: Boolean,
    val showMore: Boolean,
    @JvmField
    val entity: PlaylistContentEntity,
    val header: String
) : PlaylistState()
