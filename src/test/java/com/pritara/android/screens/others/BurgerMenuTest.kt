/*
 * Opens the burger menu from the main screen's header and checks what its rows do. Each test signs
 * in, launches the main fragment and taps rows by their titles. The checks cover the main
 * fragment's section type, the bottom bar's selection and the menu's removal. The Copilot test
 * changes the fake server's org flags and puts them back in finally, so later tests see the flags
 * as they were.
 */
package com.pritara.android.screens.others

import com.pritara.android.screens.tap
import com.pritara.android.R
import com.pritara.android.screens.PritaraFragment
import com.pritara.android.screens.ScreenTest
import com.pritara.android.screens.checkReachable
import com.pritara.android.screens.shown
import com.pritara.android.screens.enums.PritaraType
import com.pritara.android.screens.meetings.details.copilot.CopilotBSFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The burger menu, opened from the main screen's header as the user does, and its items: each
 * opens its section of the app.
 */
class BurgerMenuTest : ScreenTest() {

    /**
     * ana is the default user, and the Copilot test passes ben.
     */
    private fun openMenu(user: String = "ana"): BurgerMenuScreen {
        signIn(user)
        launchTo<PritaraFragment>()
        return openBurgerMenu()
    }

    @Test
    fun theMenuListsTheSectionsAndOpensTheOneTapped() {
        val menu = openMenu()

        // Six rows in this order, with no Copilot row for the default user.
        assertEquals(listOf("Meetings", "Calls", "Playlists", "Schedulers", "Downloads", "Account"), menu.rowTitles())

        menu.tapRow("Calls")
        settle { (mainFragment() as? PritaraFragment)?.pritaraType == PritaraType.CALLS }
        // The bottom bar's selection follows the section that was opened from the menu.
        assertEquals(R.id.menu_calls, activity.binding.bottomBar.selectedItemId)
        // The menu is accepted as either being removed or already gone.
        assertTrue(menu.isRemoving || !menu.isAdded)
    }

    @Test
    fun downloadsOpensThePlaylistsSectionAtTheDownloads() {
        val menu = openMenu()

        menu.tapRow("Downloads")
        // Downloads opens the playlists section rather than a section of its own.
        settle { (mainFragment() as? PritaraFragment)?.pritaraType == PritaraType.PLAYLIST }

        assertEquals(R.id.menu_offline, activity.binding.bottomBar.selectedItemId)
        // The section's first tab (the user's own playlists) opens at the downloads.
        val main = mainFragment() as PritaraFragment
        settle { main.childFragmentManager.findFragmentById(R.id.fl_dash_board) != null }
        // requireArguments throws if the fragment has none, and the flag must be present and true.
        assertTrue(main.childFragmentManager.findFragmentById(R.id.fl_dash_board)!!.requireArguments().getBoolean("GO_TO_DOWNLOADS"))
    }

    @Test
    fun copilotIsOfferedOnlyWhenThePlanHasIt() {
        // The old flags are saved, so finally can restore them even if an assertion fails.
        val flags = server.store.org["flags"]
        server.store.org["flags"] = listOf("mobile_upload", "copilot_global")
        try {
            val menu = openMenu("ben")
            // With the flag set, Copilot is added after the usual rows, as the last row.
            assertEquals("Copilot", menu.rowTitles().last())

            menu.tapRow("Copilot")
            settle { activity.supportFragmentManager.findFragmentByTag(CopilotBSFragment::class.java.name)?.isAdded == true }
            // Its question field and send button are in reach.
            val copilot = shown<CopilotBSFragment>()
            settle { copilot.binding.input.isLaidOut }
            checkReachable(copilot.binding.input)
            checkReachable(copilot.binding.send)
        } finally {
            server.store.org["flags"] = flags
        }
    }

    @Test
    fun theCloseButtonLeavesTheScreenAsItWas() {
        val menu = openMenu()
        val section = mainFragment()

        tap(menu.binding!!.close)
        settle { !menu.isAdded }

        // The main fragment is still the very same instance, so closing the menu opened no
        // section.
        assertTrue(mainFragment() === section)
    }
}
