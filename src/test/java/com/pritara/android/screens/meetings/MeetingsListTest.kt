package com.pritara.android.screens.meetings

import android.content.ClipboardManager
import android.content.Context
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import app.tabs.TabViewHolder
import com.pritara.android.R
import com.pritara.android.screens.PritaraFragment
import com.pritara.android.screens.ScreenTest
import com.pritara.android.screens.meetings.watching.WatchingFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLooper

/** The meetings list: its tabs, its pages as the user scrolls, pull to refresh, a row's actions. */
class MeetingsListTest : ScreenTest() {

    private val added = ArrayList<String>()

    @After
    fun removeAddedMeetings() {
        added.forEach { server.store.meetings.remove(it) }
    }

    /** Puts [n] past meetings like [like] on the server, a day apart and older than it, named "<prefix> i". */
    private fun addMeetings(n: Int, prefix: String, like: String = "m-1001") {
        val base = server.store.meetings[like]!!
        for (i in 1..n) {
            val uuid = "m-$prefix-$i".lowercase().replace(' ', '-')
            server.store.meetings[uuid] = LinkedHashMap(base).apply {
                put("uuid", uuid)
                put("subject", "$prefix $i")
                put("start_at", "2024-03-%02dT10:00:00Z".format(28 - i))
                put("end_at", "2024-03-%02dT10:30:00Z".format(28 - i))
            }
            added.add(uuid)
        }
    }

    /** The main screen, signed in, on its first tab (Continue Watching). */
    private fun openMeetings(user: String = "ana"): PritaraFragment {
        signIn(user)
        val main = launchTo<PritaraFragment>()
        settle { main.childFragmentManager.findFragmentById(R.id.fl_dash_board) is WatchingFragment }
        return main
    }

    private fun PritaraFragment.list() = childFragmentManager.findFragmentById(R.id.fl_dash_board) as? MeetingFragment

    /** Taps the tab named [name] in the main screen's strip and waits for its first rows. */
    private fun tapTab(main: PritaraFragment, name: String): MeetingFragment {
        val strip = main.binding!!.recycler as RecyclerView
        val index = main.tabAdapter!!.tabs.indexOfFirst { it.name == name }
        strip.scrollToPosition(index)
        ShadowLooper.idleMainLooper()
        val before = main.list()
        (strip.findViewHolderForAdapterPosition(index) as TabViewHolder).button.performClick()
        settle { main.list().let { it != null && it !== before && it.isResumed && !it.loading() } }
        return main.list()!!
    }

    /** Still waiting for its first answer: neither rows nor the empty panel show yet, or the loading row does. */
    private fun MeetingFragment.loading() = meetingsAdapter!!.items.any { it is StateItem } ||
        meetingsAdapter!!.items.none { it is ThumbnailItem } && binding.sheetPanel.rootLayout.visibility != View.VISIBLE

    private fun MeetingFragment.rows() = meetingsAdapter!!.items.filterIsInstance<ThumbnailItem>().map { it.entity.name }

    private fun filterRequests() = server.requests.filter { it.path.endsWith("/filter_meetings/") }

    @Test
    fun aPinnedViewListsTheMeetingsItsFiltersSelect() {
        val list = tapTab(openMeetings("ana"), "Discovery calls")
        settle { list.rows().isNotEmpty() }

        assertEquals(listOf("Contoso discovery call"), list.rows())
        val sent = lastRequest("/filter_meetings/")
        assertEquals("1", sent.params()["page"])
        assertTrue(sent.body, sent.body.contains("\"rule_uid\":\"meeting_type\""))
        assertTrue(sent.body, sent.body.contains("\"mt-discovery\""))
    }

    @Test
    fun theBuiltInViewsListTheUsersOwnTheTeamsAllAndSharedMeetings() {
        val main = openMeetings("ben")

        val mine = tapTab(main, "My Meetings")
        settle { mine.rows().isNotEmpty() }
        assertEquals(listOf("Weekly sales sync", "Contoso discovery call"), mine.rows())

        val team = tapTab(main, "Team Meetings")
        settle { team.rows().isNotEmpty() }
        assertEquals(listOf("Weekly sales sync", "Contoso discovery call"), team.rows())

        val all = tapTab(main, "All Meetings")
        settle { all.rows().isNotEmpty() }
        assertEquals(listOf("Weekly sales sync", "Contoso discovery call", "Support escalation review"), all.rows())

        val shared = tapTab(main, "Shared Meetings")
        settle { shared.rows().isNotEmpty() }
        assertEquals(listOf("Support escalation review"), shared.rows())
    }

    /** Scrolls the list's scroll view to its end, as the user's fling does. */
    private fun scrollToEnd(list: MeetingFragment) {
        ShadowLooper.idleMainLooper()
        val scroll = list.binding.descriptionText
        scroll.scrollTo(0, scroll.getChildAt(0).height)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun scrollingToTheEndLoadsTheNextPageUntilTheLast() {
        addMeetings(9, "Discovery follow-up")
        val list = tapTab(openMeetings("ana"), "Discovery calls")
        settle { list.rows().size == 7 }

        scrollToEnd(list)
        settle { list.rows().size == 10 }
        assertEquals("2", lastRequest("/filter_meetings/").params()["page"])
        assertEquals(list.rows().distinct(), list.rows())
        assertEquals("Discovery follow-up 9", list.rows().last())

        // The last page came: scrolling on asks for nothing more.
        val asked = filterRequests().size
        scrollToEnd(list)
        ShadowLooper.idleMainLooper()
        Thread.sleep(300)
        ShadowLooper.idleMainLooper()
        assertEquals(asked, filterRequests().size)
    }

    /** The user's pull down on the list. */
    private fun pullDown(view: View) {
        val x = view.width / 2f
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10f, 0))
        for (step in 1..20) view.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, x, 10f + step * 40, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, 810f, 0))
        // The spinner moves to its place first; the refresh listener runs when that animation ends.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
    }

    @Test
    fun pullingToRefreshReloadsTheListFromItsFirstPage() {
        val list = tapTab(openMeetings("ana"), "Discovery calls")
        settle { list.rows().isNotEmpty() }
        addMeetings(1, "Discovery with Litware")

        pullDown(list.binding.swipeToRefreshView)
        settle { list.rows().size == 2 }

        assertEquals(listOf("Contoso discovery call", "Discovery with Litware 1"), list.rows())
        assertEquals("1", lastRequest("/filter_meetings/").params()["page"])
    }

    /** Opens the row's menu ("more") and taps the item titled [title]. */
    private fun tapMenuItem(list: MeetingFragment, row: Int, title: String): ListView {
        ShadowLooper.idleMainLooper()
        val holder = list.binding.recyclerView.findViewHolderForAdapterPosition(row) as ListViewHolder
        holder.binding.moreIcon.performClick()
        ShadowLooper.idleMainLooper()
        val menu = org.robolectric.Shadows.shadowOf(app).latestPopupWindow.contentView.let { it as? ListView ?: (it as android.view.ViewGroup).getChildAt(0) as ListView }
        val position = (0 until menu.adapter.count).first { menu.adapter.getItem(it).toString() == title }
        if (menu.adapter.isEnabled(position)) menu.performItemClick(menu.adapter.getView(position, null, menu), position, 0)
        return menu
    }

    @Test
    fun aRowsMenuCopiesTheMeetingsLink() {
        val list = tapTab(openMeetings("ana"), "Discovery calls")
        settle { list.rows().isNotEmpty() }
        val row = list.meetingsAdapter!!.items.indexOfFirst { it is ThumbnailItem }

        tapMenuItem(list, row, activity.getString(R.string.copy_meeting_link))

        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("https://app.example/meetings/m-1001", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun aViewWithARuleTheFiltersNoLongerOfferShowsItAsInvalidWithAReset() {
        val main = openMeetings("ben")
        val asked = filterRequests().size
        val list = tapTab(main, "Happy customers")
        settle { list.binding.sheetPanel.rootLayout.visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, list.binding.sheetPanel.invalidGroup.visibility)
        assertEquals(activity.getString(R.string.reset), list.binding.sheetPanel.actionButton.text.toString())
        // The header counts no applied filter and badges the one invalid rule.
        assertEquals(activity.getString(R.string.meetings) + "  1", list.binding.titleText.text.toString())
        assertEquals(asked, filterRequests().size)
    }
}
