package com.pritara.android.screens.meetings

import com.pritara.android.screens.tap
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import com.pritara.android.R
import com.pritara.android.screens.PritaraFragment
import com.pritara.android.screens.ScreenTest
import com.pritara.android.screens.meetings.player.PlayerFragment
import com.pritara.android.screens.openMeeting
import com.pritara.android.screens.tapPopupItem
import app.json.decodeDownloadEntity
import androidx.media3.common.util.Util
import com.pritara.android.screens.meetings.offline.DownloaderService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Offline downloads: a meeting's recording downloaded from its row's or its details' menu, through DownloaderService. */
class DownloadTest : ScreenTest() {

    @Test
    fun aMeetingDownloadedFromItsRowIsKeptOnThePhone() {
        val download = downloadFromRow()
        // The whole recording, fetched by its plain link with the session cookie the meeting's answer set.
        val fetch = server.requests.last { it.path == "/media/m-1001.wav" }
        assertEquals(null, fetch.query)
        assertTrue(fetch.header("Cookie")!!.contains("media_session="))
        assertEquals(server.dispatch("GET", "/media/m-1001.wav", null, fetch.headers, ByteArray(0)).raw!!.size.toLong(), download.bytesDownloaded)
    }

    @Test
    fun aMeetingDownloadedFromItsDetailsMenuKeepsTheRecordingThePlayerPlays() {
        val details = openMeeting("Contoso discovery call")
        val player = activity.supportFragmentManager.findFragmentById(R.id.player_content_container) as PlayerFragment
        // The menu's Download entry is on once the player has the recording.
        settle(20_000) { details.downloadEnabled && player.recordingEntity != null && player.player.duration > 0 }
        tap(details.binding!!.more)
        tapPopupItem(app.getString(R.string.download))

        val intent = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == DownloaderService::class.java.name }
        val request = intent.getParcelableExtra("download_request", androidx.media3.exoplayer.offline.DownloadRequest::class.java)!!
        val saved = Util.fromUtf8Bytes(request.data).decodeDownloadEntity()
        // The stored recording is the player's, with its length, under the meeting's details.
        assertEquals("m-1001", saved.details!!.meetingEntity!!.uuid)
        assertEquals(player.recordingEntity!!.recordingUrl, saved.recording!!.recordingUrl)
        assertEquals(player.player.duration, saved.recording!!.totalTime)
    }
}

/**
 * Signs ana in, opens the pinned "Discovery calls" view and downloads "Contoso discovery call" from
 * its row's menu, running the downloader service the system starts; returns the completed download.
 */
fun ScreenTest.downloadFromRow(): Download {
    signIn("ana")
    val main = launchTo<PritaraFragment>()
    settle { views(main.binding!!.recycler).any { it is TextView && it.text.startsWith("Discovery calls") } }
    var pinned: View = views(main.binding!!.recycler).first { it is TextView && it.text.startsWith("Discovery calls") }
    while (!pinned.hasOnClickListeners()) pinned = pinned.parent as View
    tap(pinned)
    val list = { main.childFragmentManager.findFragmentById(R.id.fl_dash_board) as? MeetingFragment }
    fun row(): View? {
        var v: View = list()?.view?.let { root -> views(root).firstOrNull { it is TextView && it.text.toString() == "Contoso discovery call" } } ?: return null
        while (v.findViewById<View>(2131362115) == null) v = v.parent as View
        return v
    }
    settle { row() != null }
    // The row's recording (link and session cookie) comes with the meeting's lazy part.
    settle(20_000) { list()!!.meetingsAdapter!!.items.filterIsInstance<ThumbnailItem>().any { it.entity.uuid == "m-1001" && !it.entity.downloadUrl.isNullOrBlank() } }

    tap(row()!!.findViewById<View>(2131362115))
    org.robolectric.shadows.ShadowLooper.idleMainLooper()
    val menu = shadowOf(app).latestPopupWindow.contentView.let { it as? android.widget.ListView ?: (it as ViewGroup).getChildAt(0) as android.widget.ListView }
    val position = (0 until menu.adapter.count).first { menu.adapter.getItem(it).toString() == app.getString(R.string.download_local) }
    assertTrue((menu.adapter.getItem(position) as android.view.MenuItem).isEnabled)
    menu.performItemClick(menu.adapter.getView(position, null, menu), position, 0)

    // The system starts the downloader service with the app's request.
    val intent = shadowOf(app).nextStartedService
    assertEquals(DownloaderService::class.java.name, intent.component!!.className)
    Robolectric.buildService(DownloaderService::class.java, intent).create().startCommand(0, 1)
    val manager = graph.downloadManagerProvider.get() as DownloadManager
    val id = intent.getParcelableExtra("download_request", androidx.media3.exoplayer.offline.DownloadRequest::class.java)!!.id
    settle(30_000) { manager.downloadIndex.getDownload(id)?.state == Download.STATE_COMPLETED }
    return manager.downloadIndex.getDownload(id)!!
}
