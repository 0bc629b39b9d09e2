package com.pritara.android.screens.meetings

import com.pritara.android.screens.tap
import com.pritara.android.screens.openTab
import com.pritara.android.screens.checkReachable
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.media3.common.Player
import androidx.media3.ui.DefaultTimeBar
import com.pritara.android.R
import com.pritara.android.screens.PritaraFragment
import com.pritara.android.screens.ScreenTest
import com.pritara.android.screens.meetings.player.LandscapePlayerActivity
import com.pritara.android.screens.meetings.player.PlayerFragment
import com.pritara.android.screens.meetings.player.SnippetPlayerFragment
import com.pritara.android.screens.meetings.details.DetailsFragment
import com.pritara.android.screens.meetings.details.snippets.SnippetsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The meeting player: a meeting opened from the list plays its recording from the server. */
class PlayerTest : ScreenTest() {

    /** Signs in, opens the pinned view [view] and taps the meeting [subject]; returns its player. */
    private fun play(subject: String, view: String = "Discovery calls"): PlayerFragment {
        signIn("ana")
        bindPlaybackServices()
        val main = launchTo<PritaraFragment>()
        settle { views(main.binding!!.recycler).any { it is TextView && it.text.startsWith(view) } }
        var row: View = views(main.binding!!.recycler).first { it is TextView && it.text.startsWith(view) }
        while (!row.hasOnClickListeners()) row = row.parent as View
        tap(row)
        val list = { main.childFragmentManager.findFragmentById(R.id.fl_dash_board) as? MeetingFragment }
        settle { list()?.view?.let { root -> views(root).any { it is TextView && it.text.toString() == subject } } == true }
        tapText(list()!!.requireView(), subject)
        val player = { activity.supportFragmentManager.findFragmentById(R.id.player_content_container) as? PlayerFragment }
        settle { player()?.isResumed == true }
        return player()!!
    }

    @Test
    fun aMeetingOpenedFromTheListPlaysItsRecording() {
        val player = play("Contoso discovery call")
        settle(20_000) { player.controller?.currentMediaItem != null }
        val controller = player.controller!!
        // The signed link the server gave for the recording, fetched from the server and playing.
        val recording = lastRequest("/api/v2/meetings/m-1001/recording_data/")
        assertTrue(recording.header("Authorization")!!.startsWith("Token "))
        assertTrue(controller.currentMediaItem!!.localConfiguration!!.uri.toString().contains("/media/m-1001.wav?sig="))
        // The recording is short: by the time the screen settles it may have played to its end.
        settle(20_000) { advance(100); controller.isPlaying || controller.playbackState == Player.STATE_ENDED }
        assertTrue(server.requests.any { it.path == "/media/m-1001.wav" })
        assertEquals(View.VISIBLE, player.binding!!.pv.visibility)
        // A drag of the time bar, as a touch makes it, takes the paused player (the session's ExoPlayer) to a quarter,
        // then to three quarters.
        controller.pause()
        val bar = player.requireView().findViewById<DefaultTimeBar>(R.id.exo_progress)
        settle { controller.duration > 0 && bar.width > 0 }
        for (f in listOf(0.25f, 0.75f)) {
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP))
                bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, if (action == MotionEvent.ACTION_DOWN) bar.width / 2f else bar.width * f, bar.height / 2f, 0))
            settle { Math.abs(player.player.currentPosition - controller.duration * f) < controller.duration / 10 }
        }
    }

    /**
     * A finger's tap on the player's picture (its touch listener, not a click): once a double tap is
     * ruled out, it shows the player's controls, which were hidden. It must be reachable, as [tap] wants.
     */
    private fun tapPicture(view: androidx.media3.ui.PlayerView) {
        checkReachable(view)
        assertTrue(!view.isControllerFullyVisible)
        val t = android.os.SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, view.width / 2f, view.height / 2f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, view.width / 2f, view.height / 2f, 0))
        advance(android.view.ViewConfiguration.getDoubleTapTimeout() + 100L)
        settle { view.isControllerFullyVisible }
    }

    /** Opens the meeting's Snippets tab and taps the snippet [title]; returns the snippet player. */
    private fun playSnippet(subject: String, title: String): SnippetPlayerFragment {
        play(subject)
        val details = { activity.supportFragmentManager.findFragmentById(R.id.backstack_container) as? DetailsFragment }
        settle { details()?.tabsAdapter?.tabs?.any { it.name == "Snippets" } == true }
        val tab = openTab<SnippetsFragment>(details()!!, "Snippets")
        settle { views(tab.requireView()).any { it is TextView && it.text.toString() == title } }
        // The row's tap target (clRootSnippet) is the row of the title's text.
        var row: View = views(tab.requireView()).first { it is TextView && it.text.toString() == title }
        while (row.findViewById<View>(R.id.clRootSnippet) == null) row = row.parent as View
        tap(row.findViewById<View>(R.id.clRootSnippet))
        val player = { activity.supportFragmentManager.findFragmentById(R.id.snippet_layout) as? SnippetPlayerFragment }
        settle { player()?.isResumed == true }
        return player()!!
    }

    @Test
    fun aSnippetPlaysAndGoesFullScreenAndBack() {
        val snippet = playSnippet("Contoso discovery call", "Budget confirmed")
        // The snippet player's own session (SnippetPlayback) takes the recording and is set to play.
        settle(20_000) { snippet.controller?.let { it.playWhenReady && it.playbackState != Player.STATE_IDLE } == true }
        val playerView = snippet.binding!!.player.playerView
        assertTrue(playerView.player === snippet.controller)

        // Full screen: the player's controls, shown by a tap on its picture, hold the button; the
        // player leaves the small view for the landscape activity.
        tapPicture(playerView)
        tap(snippet.requireView().findViewById<View>(0x7f0a0167))
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(LandscapePlayerActivity::class.java.name, started.intent.component!!.className)
        assertEquals(snippet.meetingUuid, started.intent.getStringExtra("EXTRA_UUID"))
        assertEquals(null, playerView.player)
        val landscape = Robolectric.buildActivity(LandscapePlayerActivity::class.java, started.intent).setup().get()
        assertTrue(landscape.binding.playerView.player != null)

        // Leaving full screen (its controls show as it opens) hands the player back to the snippet's view.
        tap(landscape.binding.playerView.findViewById<View>(R.id.exit_fullscreen))
        assertTrue(landscape.isFinishing)
        shadowOf(activity).receiveResult(started.intent, android.app.Activity.RESULT_CANCELED, null)
        settle { playerView.player === snippet.controller }
    }
}
