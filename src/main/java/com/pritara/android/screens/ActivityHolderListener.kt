package com.pritara.android.screens

import android.view.MenuItem
import androidx.core.os.bundleOf
import com.google.android.material.navigation.NavigationBarView
import com.pritara.android.R
import com.pritara.android.screens.enums.PritaraType
import com.pritara.android.screens.extensions.dateFilterFor
import com.pritara.android.screens.searches.SearchFragment

/**
 * The bottom bar's listener. Each section opens in the activity's main container: calls,
 * meetings, playlists (with the offline downloads) and schedulers as a PritaraFragment of that
 * type, search as the SearchFragment. A pending playlist deep link or downloads notification is
 * handed to the playlists section once and then cleared. Reselecting a section opens it afresh.
 */
class ActivityHolderListener(private val activity: PritaraActivity) :
    NavigationBarView.OnItemSelectedListener, NavigationBarView.OnItemReselectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val type = when (item.itemId) {
            R.id.menu_calls -> PritaraType.CALLS
            R.id.menu_meetings -> PritaraType.MEETING
            R.id.menu_offline -> PritaraType.PLAYLIST
            R.id.menu_scheduler -> PritaraType.SCHEDULER
            R.id.menu_search -> PritaraType.SEARCH
            else -> return false
        }
        activity.run {
            val sortOrder = if (sortOptionId == R.id.action_desc) "ACTION_DESC" else "ACTION_ASC"
            if (type == PritaraType.SEARCH) {
                val fragment = SearchFragment()
                fragment.arguments = bundleOf("EXTRA_TYPE" to PritaraType.CALLS)
                navigateTo(fragment, SearchFragment::class.java.name, false, false, "")
                return true
            }
            val fragment = PritaraFragment()
            fragment.arguments = bundleOf(
                "EXTRA_TYPE" to type,
                "EXTRA_DATE_SORT" to sortOrder,
                "EXTRA_FILTER_SORT" to dateFilterFor(filterOptionId),
                "PLAYLISTS_UUID" to if (type == PritaraType.PLAYLIST) playlistId else null,
                "EXTRA_UUID" to if (type == PritaraType.PLAYLIST) playlistItemId else null,
                "GO_TO_DOWNLOADS" to (type == PritaraType.PLAYLIST && notificationKey == "download_complete"),
                "NOTIFICATION_DATA" to if (type == PritaraType.PLAYLIST) notificationData else null
            )
            if (type == PritaraType.PLAYLIST) {
                playlistId = null
                playlistItemId = null
                notificationKey = null
                notificationData = null
            }
            navigateTo(fragment, PritaraFragment::class.java.name, false, false, "")
        }
        return true
    }

    override fun onNavigationItemReselected(item: MenuItem) {
        onNavigationItemSelected(item)
    }
}
