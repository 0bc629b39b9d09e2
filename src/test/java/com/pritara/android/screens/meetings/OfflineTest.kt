package com.pritara.android.screens.meetings

import android.widget.TextView
import androidx.media3.common.Player
import com.pritara.android.R
import com.pritara.android.screens.PritaraFragment
import com.pritara.android.screens.ScreenTest
import com.pritara.android.screens.meetings.offline.OfflineFragment
import com.pritara.android.screens.meetings.player.PlayerFragment
import com.pritara.android.screens.playlists.PlaylistFragment
import org.junit.Assert.assertEquals
import org.junit.Test

/** Offline use: a downloaded meeting is listed under the playlists' Downloads card and plays from the phone. */
class OfflineTest : ScreenTest() {

    @Test
    fun aDownloadedMeetingIsListedAndPlaysOffline() {
        bindPlaybackServices()
        val download = downloadFromRow()
        val fetches = server.requests.count { it.path == "/media/m-1001.wav" }

        // The playlists section's own list starts with the Downloads card.
        activity.binding.bottomBar.selectedItemId = R.id.menu_offline
        val playlists = { (mainFragment() as? PritaraFragment)?.takeIf { it.isAdded }?.childFragmentManager?.findFragmentById(R.id.fl_dash_board) as? PlaylistFragment }
        settle { playlists()?.view?.let { root -> views(root).any { it is TextView && it.text.toString() == "Downloads" } } == true }
        tapText(playlists()!!.requireView(), "Downloads")
        val offline = { allFragments().filterIsInstance<OfflineFragment>().firstOrNull() }
        settle { offline()?.view?.let { root -> views(root).any { it is TextView && it.text.toString() == "Contoso discovery call" } } == true }

        // Tapping the download plays it: the player's item is the download, read from the phone.
        tapText(offline()!!.requireView(), "Contoso discovery call")
        val player = { activity.supportFragmentManager.findFragmentById(R.id.player_content_container) as? PlayerFragment }
        // The player asks for the download's stored position, answered after a short pause on the main
        // thread's clock (which stands still unless let run), before it plays.
        settle(20_000) { advance(100); player()?.controller?.currentMediaItem != null }
        val controller = player()!!.controller!!
        assertEquals(download.request.id, controller.currentMediaItem!!.mediaId)
        assertEquals(download.request.uri, controller.currentMediaItem!!.localConfiguration!!.uri)
        // The recording is short: by the time the screen settles it may have played to its end. The wait lets
        // the main thread's clock run: the player's playback thread schedules its next work on that clock, and
        // with the clock standing still it can stay buffering.
        settle(20_000) { advance(100); controller.isPlaying || controller.playbackState == Player.STATE_ENDED }
        assertEquals(fetches, server.requests.count { it.path == "/media/m-1001.wav" })
    }
}
