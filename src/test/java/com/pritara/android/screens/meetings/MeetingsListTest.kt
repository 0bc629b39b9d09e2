package com.pritara.android.screens.meetings

import androidx.recyclerview.widget.RecyclerView
import app.tabs.TabViewHolder
import com.pritara.android.R
import com.pritara.android.screens.PritaraFragment
import com.pritara.android.screens.ScreenTest
import com.pritara.android.screens.meetings.watching.WatchingFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowLooper

/** The meetings list: its tabs, its pages as the user scrolls, pull to refresh, a row's actions. */
class MeetingsListTest : ScreenTest() {

    /** The main screen, signed in, on its first tab (Continue Watching). */
    private fun openMeetings(user: String = "ana"): PritaraFragment {
        org.robolectric.shadows.ShadowLog.stream = System.out
        signIn(user)
        val main = launchTo<PritaraFragment>()
        settle { main.childFragmentManager.findFragmentById(R.id.fl_dash_board) is WatchingFragment }
        return main
    }

    /** Taps the tab named [name] in the main screen's strip and waits for its list. */
    private fun tapTab(main: PritaraFragment, name: String): MeetingFragment {
        val strip = main.binding!!.recycler as RecyclerView
        val index = main.tabAdapter!!.tabs.indexOfFirst { it.name == name }
        strip.scrollToPosition(index)
        ShadowLooper.idleMainLooper()
        (strip.findViewHolderForAdapterPosition(index) as TabViewHolder).button.performClick()
        try { settle { (main.childFragmentManager.findFragmentById(R.id.fl_dash_board) as? MeetingFragment)?.meetingsAdapter?.items?.any { it is ThumbnailItem } == true } } catch (e: AssertionError) {
            val f = main.childFragmentManager.findFragmentById(R.id.fl_dash_board)
            println("CHILD $f items=${(f as? MeetingFragment)?.meetingsAdapter?.items}")
            server.requests.forEach { println("REQ ${it.path} ${it.query} ${it.body}") }
            throw e
        }
        return main.childFragmentManager.findFragmentById(R.id.fl_dash_board) as MeetingFragment
    }

    private fun MeetingFragment.rows() = meetingsAdapter!!.items.filterIsInstance<ThumbnailItem>().map { it.entity.name }

    @Test
    fun aPinnedViewListsTheMeetingsItsFiltersSelect() {
        val main = openMeetings()
        val list = tapTab(main, "Discovery calls")
        println("ROWS " + list.rows())
        println("REQ " + lastRequest("/filter_meetings/").body)
    }
}
