/*
 * Modes 0 and 1 return whether an entity's uuid equals the target item's, while any other mode
 * loads the list for the tapped tab's type into the fragment.
 */
package com.pritara.android.screens.playlists.add.to

import com.pritara.android.screens.entities.PritaraTab
import com.pritara.android.screens.entities.MeetingPlaylistEntity
import com.pritara.android.screens.playlists.PlaylistItem

class AddToPlaylistCallback(
    val target: Any,
    val mode: Int
) : (Any) -> Any {
    override fun invoke(p1: Any): Any {
        return when (mode) {
            0 -> (p1 as MeetingPlaylistEntity).uuid == (target as PlaylistItem).entity.uuid
            1 -> (p1 as MeetingPlaylistEntity).uuid == (target as PlaylistItem).entity.uuid
            else -> {
                val fragment = target as AddToPlaylistFragment
                val tab = p1 as PritaraTab
                // In this branch the result is Unit, not a Boolean.
                fragment.addTabFragment(tab.type)
            }
        }
    }
}
