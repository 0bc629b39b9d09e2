package com.pritara.android.screens.searches

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pritara.android.R
import com.pritara.android.screens.PritaraFragment
import com.pritara.android.screens.ScreenTest
import com.pritara.android.screens.details
import com.pritara.android.screens.shown
import com.pritara.android.screens.tap
import com.pritara.android.screens.texts
import com.pritara.android.screens.type
import com.pritara.android.screens.viewWithText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** Searching one's meetings from the bottom bar's Search: the words, a search filter, a recent search and a result. */
class SearchTest : ScreenTest() {

    private val email = "chen.li@northwind.example"

    @After
    fun noRecentSearches() {
        server.store.recentSearches.remove(email)
    }

    private fun searches() = server.requests.count { it.path.endsWith("/filter_search/") }

    /** The meetings the search screen lists, once it has listed [count]: its list is scrolled through, as a user does. */
    private fun results(search: SearchPritaraFragment, count: Int): Set<String> {
        val subjects = server.store.meetings.values.map { it["subject"] as String }
        val list = search.vb!!.recycler
        val shown = mutableSetOf<String>()
        settle {
            shown.clear()
            for (i in 0 until list.adapter!!.itemCount) {
                list.scrollToPosition(i)
                settle { list.findViewHolderForAdapterPosition(i) != null }
                shown += texts(list).filter { it in subjects }
            }
            shown.size == count
        }
        list.scrollToPosition(0)
        settle { list.findViewHolderForAdapterPosition(0) != null }
        return shown
    }

    @Test
    fun wordsOfMeetingsFindThemAndAResultOpensItsMeeting() {
        signIn("chen")
        bindPlaybackServices()
        launchTo<PritaraFragment>()
        tap(activity.binding.bottomBar.findViewById<View>(R.id.menu_search))
        settle { mainFragment() is SearchFragment }
        tap(activity.binding.floatingButtons.profileName)
        var search = shown<SearchPritaraFragment>()

        // An empty search asks for words and sends nothing.
        val sent = searches()
        search.vb!!.searchBar.b.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals(app.getString(R.string.error_content_missed), ShadowToast.getTextOfLatestToast())
        assertEquals(sent, searches())

        // "demo" is in one meeting's title and in two others' transcripts.
        type(search.vb!!.searchBar.b, "demo")
        search.vb!!.searchBar.b.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val all = setOf("Fabrikam product demo", "Weekly sales sync", "Contoso discovery call")
        assertEquals(all, results(search, 3))

        // The search is kept: back on the search home, its row searches again.
        tap(search.vb!!.editSearch)
        settle { (mainFragment() as? SearchFragment)?.isHidden == false }
        val recent = mainFragment()!!.requireView().findViewById<RecyclerView>(R.id.recycler)
        settle { recent.adapter!!.itemCount == 3 }
        recent.scrollToPosition(2)
        settle { views(recent).any { it is TextView && it.text.toString() == "demo" } }
        tap(viewWithText(recent, "demo"))
        search = shown<SearchPritaraFragment>()
        assertEquals(all, results(search, 3))

        // The search filters: titles only.
        tap(search.vb!!.filterAction)
        val filters = shown<SearchFiltersDialog>()
        for (name in listOf("Participants", "Transcript")) tap(viewWithText(filters.requireView(), name))
        tap(viewWithText(filters.requireView(), app.getString(R.string.label_confirm)))
        assertEquals(setOf("Fabrikam product demo"), results(search, 1))

        tap(viewWithText(search.requireView(), "Fabrikam product demo"))
        settle { details()?.meetingUuid == "m-1002" }
        // Its header gives the hour-long meeting's length.
        runCatching { settle { details()!!.binding!!.dateTime.text.endsWith("(60 mins)") } }
        assertEquals("May 9, 2024 10:00 AM (60 mins)", details()!!.binding!!.dateTime.text.toString())
    }
}
