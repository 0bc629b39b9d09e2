package com.pritara.android.screens.details2

import com.google.android.material.textfield.TextInputEditText
import com.pritara.android.screens.ScreenTest
import com.pritara.android.screens.meetings.details.snippets.CreateSnippetFragment
import com.pritara.android.screens.meetings.details.snippets.SnippetsFragment
import com.pritara.android.screens.meetings.player.SnippetPlayerFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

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
        settle { texts(player.requireView()).contains("Budget confirmed") }
    }

    @Test
    fun aSnippetIsMadeFromTheMeeting() {
        val tab = openSnippets()

        assertTrue(tab.binding!!.allSnippetsButton.isShown)
        tap(tab.binding!!.allSnippetsButton)
        val create = shown<CreateSnippetFragment>()
        (create.binding!!.inputFrame as TextInputEditText).setText("Pricing question")
        settle { create.binding!!.submit.isEnabled }
        tap(create.binding!!.submit)

        settle { server.store.snippets.values.any { it["title"] == "Pricing question" } }
        val made = server.store.snippets.values.single { it["title"] == "Pricing question" }
        assertEquals("m-1001", made["meeting"])
        try { settle { texts(tab.requireView()).contains("Pricing question") } } catch (e: AssertionError) { println("SNIP " + server.requests.takeLast(4).map { it.method + " " + it.path + "?" + it.query } + " items=" + tab.adapter?.items + " texts=" + texts(tab.requireView())); throw e }
    }
}
