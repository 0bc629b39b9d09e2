package com.pritara.android.screens.details2

import com.pritara.android.screens.type
import com.pritara.android.screens.texts
import com.pritara.android.screens.viewWithText
import com.pritara.android.screens.tap
import com.pritara.android.screens.checkReachable
import com.pritara.android.screens.openMeeting
import com.pritara.android.screens.openTab
import com.pritara.android.screens.shown
import com.pritara.android.screens.tapPopupItem
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import com.pritara.android.R
import com.pritara.android.screens.ScreenTest
import com.pritara.android.screens.entities.SnippetEntity
import com.pritara.android.screens.meetings.details.snippets.CreateSnippetFragment
import com.pritara.android.screens.meetings.details.snippets.SnippetsFragment
import com.pritara.android.screens.meetings.player.SnippetPlayerFragment
import androidx.media3.common.Player
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** A meeting's snippets, through its Snippets tab: listed, played, and a new one made. */
class SnippetsTest : ScreenTest() {

    private lateinit var snippets: Set<String>

    @Before
    fun keepSnippets() {
        snippets = HashSet(server.store.snippets.keys)
    }

    @After
    fun dropNewSnippets() {
        server.store.snippets.keys.retainAll(snippets)
    }

    private fun openSnippets(): SnippetsFragment {
        val tab = openTab<SnippetsFragment>(openMeeting("Contoso discovery call"), "Snippets")
        settle { texts(tab.requireView()).contains("Budget confirmed") }
        return tab
    }

    @Test
    fun aListedSnippetPlays() {
        val tab = openSnippets()

        tap(viewWithText(tab.requireView(), "Budget confirmed"))

        val player = shown<SnippetPlayerFragment>()
        assertEquals("h-1001-1", (player.requireArguments().getSerializable("EXTRA_ENTITY") as SnippetEntity).uuid)
        assertTrue(activity.binding.snippetLayout.isShown)
        // The snippet's recording loads from the media link its own recording answer gives, and plays on. It is short:
        // between two looks at the controller it may have played to its end.
        settle(20_000) { advance(100); player.controller?.let { (it.isPlaying || it.playbackState == Player.STATE_ENDED) && it.currentPosition > 0 } == true }
        val controller = player.controller!!
        assertTrue(controller.currentMediaItem!!.localConfiguration!!.uri.toString().contains("/media/h-1001-1.wav?sig="))
        // Its media is its part of the meeting's: the stand-in's silence, as long as the part, at most two seconds.
        val snippet = server.store.snippets["h-1001-1"]!!
        assertEquals(minOf((snippet["end_time"] as Number).toLong() - (snippet["start_time"] as Number).toLong(), 2_000L), controller.duration)

        // Its Transcript tab, below the video, shows the snippet's part of the meeting's transcript, where a user reaches it.
        tap(viewWithText(player.binding!!.details.tabRecycler, "Transcript"))
        val line = "About forty sellers. The budget is approved up to twenty thousand."
        settle { texts(player.requireView()).contains(line) }
        checkReachable(viewWithText(player.requireView(), line))
        assertTrue(texts(player.requireView()).none { it.startsWith("Thanks for joining") })
    }

    @Test
    fun aSnippetIsMadeFromTheMeeting() {
        val tab = openSnippets()

        assertTrue(tab.binding!!.allSnippetsButton.isShown)
        tap(tab.binding!!.allSnippetsButton)
        val create = shown<CreateSnippetFragment>()
        type(create.binding!!.inputFrame as TextInputEditText, "Pricing question")
        settle { create.binding!!.submit.isEnabled }
        tap(create.binding!!.submit)

        settle { server.store.snippets.values.any { it["title"] == "Pricing question" } }
        val made = server.store.snippets.values.single { it["title"] == "Pricing question" }
        assertEquals("m-1001", made["meeting"])
        assertEquals("private", made["privacy"])
        assertTrue((made["end_time"] as Number).toLong() > (made["start_time"] as Number).toLong())
        settle { !create.isAdded }
        assertEquals(app.getString(R.string.snippet_creation_success), ShadowToast.getTextOfLatestToast())
        settle { texts(tab.requireView()).contains("Pricing question") }
    }

    @Test
    fun aSnippetIsMadeFromAChapter() {
        val chapters = openTab<Fragment>(openMeeting("Contoso discovery call"), "Chapters")
        settle { texts(chapters.requireView()).contains("Pain points") }
        tap((viewWithText(chapters.requireView(), "Pain points").parent as View).findViewById<View>(R.id.more))
        tapPopupItem(app.getString(R.string.action_add_snippet))
        val create = shown<CreateSnippetFragment>()
        settle { create.binding!!.submit.isEnabled }
        tap(create.binding!!.submit)
        // The chapter runs from 6.5 s to the next one's 14 s; snippets are kept in ms.
        settle { server.store.snippets.size > snippets.size }
        val made = server.store.snippets.values.single { it["uuid"] !in snippets }
        assertEquals(listOf(6500L, 14000L), listOf("start_time", "end_time").map { (made[it] as Number).toLong() })
    }
}
