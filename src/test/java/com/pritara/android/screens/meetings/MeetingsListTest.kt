/*
 * Tests the meetings list screen through the helpers of ListScreenTest: each test signs in, opens
 * the main screen, taps a tab and waits with settle for the list's first answer before checking
 * its rows, its views and the requests the fake server got on filter_meetings. Meetings added with
 * addMeetings or taken off with removeMeeting are put back by the base class's @After. Records a
 * test writes into server.store.meetings by hand are removed in its own finally block.
 */
package com.pritara.android.screens.meetings

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ListView
import com.pritara.android.R
import com.pritara.android.screens.PritaraFragment
import com.pritara.android.screens.checkReachable
import com.pritara.android.screens.tap
import holders.MeetingRowHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.time.Instant
import java.time.temporal.ChronoUnit

/** The meetings list: its tabs, its pages as the user scrolls, pull to refresh, a row's actions. */
class MeetingsListTest : ListScreenTest() {

    @Test
    fun aPinnedViewListsTheMeetingsItsFiltersSelect() {
        val list = tapTab(openMeetings("ana"), "Discovery calls")
        settle { list.rows().isNotEmpty() }

        assertEquals(listOf("Contoso discovery call"), list.rows())
        // lastRequest gives the newest filter_meetings call, so this is the request behind the
        // rows just shown.
        val sent = lastRequest("/filter_meetings/")
        assertEquals("1", sent.params()["page"])
        // The pinned view's filter rule and its value have to reach the server in the request
        // body; the rows alone would not show that the filter was sent.
        assertTrue(sent.body, sent.body.contains("\"rule_uid\":\"meeting_purpose\""))
        assertTrue(sent.body, sent.body.contains("\"mt-discovery\""))
    }

    @Test
    fun theBuiltInViewsListTheUsersOwnTheTeamsAllAndSharedMeetings() {
        val main = openMeetings("ben")

        // Each tapTab waits for a MeetingFragment other than the one shown before, so every tab's
        // rows are checked against its own request and not the previous tab's.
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
        // Idling first lays out the rows, so the child's height is the full content height;
        // scrolling by that height reaches the end.
        ShadowLooper.idleMainLooper()
        val scroll = list.binding.descriptionText
        scroll.scrollTo(0, scroll.getChildAt(0).height)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun scrollingToTheEndLoadsTheNextPageUntilTheLast() {
        // One existing meeting plus these nine makes ten rows in all. The test expects seven from
        // the first page and the remaining three from page 2. The ninth gets start day 28 − 9 =
        // 19, the oldest added date, and is expected last.
        addMeetings(9, "Discovery follow-up")
        val list = tapTab(openMeetings("ana"), "Discovery calls")
        settle { list.rows().size == 7 }

        scrollToEnd(list)
        settle { list.rows().size == 10 }
        assertEquals("2", lastRequest("/filter_meetings/").params()["page"])
        // A row repeated across page 1 and page 2 would make the distinct list shorter than the
        // full one.
        assertEquals(list.rows().distinct(), list.rows())
        assertEquals("Discovery follow-up 9", list.rows().last())

        // The last page came: scrolling on asks for nothing more.
        val asked = filterRequests().size
        // After the last page, a further scroll must send nothing. Idling, a 300 ms real-time
        // sleep and idling again give a request made on another thread time to reach the server
        // before the count is compared.
        scrollToEnd(list)
        ShadowLooper.idleMainLooper()
        Thread.sleep(300)
        ShadowLooper.idleMainLooper()
        assertEquals(asked, filterRequests().size)
    }

    @Test
    fun pullingToRefreshReloadsTheListFromItsFirstPage() {
        val list = tapTab(openMeetings("ana"), "Discovery calls")
        settle { list.rows().isNotEmpty() }
        // Added after the first load, so only a reload from the server can show this row.
        addMeetings(1, "Discovery with Litware")

        pullDown(list.binding.swipeToRefreshView)
        settle { list.rows().size == 2 }

        assertEquals(listOf("Contoso discovery call", "Discovery with Litware 1"), list.rows())
        // The refresh asks for page 1 again instead of the page after the one already loaded.
        assertEquals("1", lastRequest("/filter_meetings/").params()["page"])
    }

    /** Opens the row's menu ("more") and taps the item titled [title]. */
    private fun tapMenuItem(list: MeetingFragment, row: Int, title: String): ListView {
        // Idling lays out the rows so the holder at this adapter position exists before its more
        // icon is tapped.
        ShadowLooper.idleMainLooper()
        val holder = list.binding.recyclerView.findViewHolderForAdapterPosition(row) as ListViewHolder
        tap(holder.binding.moreIcon)
        return tapPopupItem(title)
    }

    @Test
    fun aRowsMenuCopiesTheMeetingsLink() {
        val list = tapTab(openMeetings("ana"), "Discovery calls")
        settle { list.rows().isNotEmpty() }
        // The adapter can hold items other than rows, so the position is the first ThumbnailItem's
        // adapter index and not simply zero.
        val row = list.meetingsAdapter!!.items.indexOfFirst { it is ThumbnailItem }

        tapMenuItem(list, row, activity.getString(R.string.copy_meeting_link))

        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copied link is built from the first row's uuid, m-1001.
        assertEquals("https://app.example/meetings/m-1001", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun aViewWithARuleTheFiltersNoLongerOfferShowsItAsInvalidWithAReset() {
        val main = openMeetings("ben")
        // Counted before the tap, so the check at the end proves this view sent no filter request
        // at all.
        val asked = filterRequests().size
        val list = tapTab(main, "Happy customers")
        settle { list.binding.sheetPanel.rootLayout.visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, list.binding.sheetPanel.invalidGroup.visibility)
        assertEquals(activity.getString(R.string.reset), list.binding.sheetPanel.actionButton.text.toString())
        // The header counts no applied filter and badges the one invalid rule.
        assertEquals(activity.getString(R.string.meetings) + "  1", list.binding.titleText.text.toString())
        assertEquals(asked, filterRequests().size)
    }

    @Test
    fun aViewWithoutMeetingsShowsItsEmptyPanelAndAServerErrorIsToldToTheUser() {
        // Without m-1001, Discovery calls has nothing to list. tapTab's default wait still ends,
        // because loading() is false once the empty panel shows.
        removeMeeting("m-1001")
        val main = openMeetings("ana")
        val empty = tapTab(main, "Discovery calls")

        assertEquals(View.VISIBLE, empty.binding.sheetPanel.rootLayout.visibility)
        assertEquals(View.GONE, empty.binding.swipeToRefreshView.visibility)
        assertEquals(activity.getString(R.string.past_meeting_service), empty.binding.sheetPanel.statusText.text.toString())
        assertEquals(activity.getString(R.string.empty_list_desc), empty.binding.sheetPanel.dividerView.text.toString())

        // A record the server cannot answer with: its page fails, and the list says so.
        server.store.meetings["m-broken"] = LinkedHashMap(server.store.meetings["m-1003"]!!).apply { remove("uuid") }
        val toasts = ShadowToast.shownToastCount()
        try {
            // The screen is ready once a toast appears beyond the count taken before the tap, that
            // is, once the error has been told to the user.
            val failed = tapTab<MeetingFragment>(main, "Internal") { ShadowToast.shownToastCount() > toasts }
            assertTrue(failed.rows().isEmpty())
            // After the failure no loading row is left behind.
            assertFalse(failed.meetingsAdapter!!.items.any { it is StateItem })
        } finally {
            server.store.meetings.remove("m-broken")
        }
    }

    @Test
    fun theUpcomingToggleListsTheViewsComingMeetingsAndStaysChosen() {
        val main = openMeetings("ben")
        val past = tapTab(main, "My Meetings")
        settle { past.rows().isNotEmpty() }

        tap(past.binding.footerText)
        // The toggle puts a new MeetingFragment in place of the past one. The wait ends when that
        // fragment's scorecard adapter holds an UpcomingItem.
        settle { main.shown().let { it is MeetingFragment && it !== past && it.isResumed && it.scorecardAdapter!!.items.any { i -> i is UpcomingItem } } }
        val upcoming = main.shown() as MeetingFragment

        assertEquals(2, upcoming.getTabIndex())
        assertEquals(View.VISIBLE, upcoming.binding.upcoming.visibility)
        assertEquals(listOf("Quarterly planning"), upcoming.scorecardAdapter!!.items.filterIsInstance<UpcomingItem>().map { it.entity.name })
        val sent = lastRequest("/filter_meetings/").body
        assertTrue(sent, sent.contains("\"time_range\":\"upcoming\""))
        // The default of 1 makes a missing key fail the check, so the choice of 2 must have been
        // saved.
        assertEquals(2, prefs.getInt("KEY_PAST_UPCOMING", 1))
        // A custom view asks for its coming meetings too: the pinned "Discovery calls" has none, and says so.
        val custom = tapTab(main, "Discovery calls")
        val asked = lastRequest("/filter_meetings/").body
        // The body must carry time_range upcoming followed directly by the custom view's
        // dashboard_view, and the view's empty panel must be showing.
        assertTrue(asked, asked.contains("\"time_range\":\"upcoming\",\"dashboard_view\":\"dv-pv-1\"") && custom.binding.sheetPanel.rootLayout.visibility == View.VISIBLE)
    }

    @Test
    fun anUpcomingMeetingUnderWayWithItsBotShowsJoinNowAndTheTapOpensItsCall() {
        // It started five minutes ago and ends 55 minutes from now, so it is under way when the
        // list loads.
        val start = Instant.now().minus(5, ChronoUnit.MINUTES)
        server.store.meetings["m-live"] = LinkedHashMap(server.store.meetings["m-2002"]!!).apply {
            put("uuid", "m-live")
            put("subject", "Pipeline review")
            put("start_at", start.toString())
            put("end_at", start.plus(1, ChronoUnit.HOURS).toString())
            put("bot_state", "dialed_in")
            put("deskbot_url", "https://bot.example/desk/m-live")
        }
        try {
            val main = openMeetings("ben")
            val past = tapTab(main, "My Meetings")
            settle { past.rows().isNotEmpty() }
            // The Upcoming toggle: a checkable button of its group, which takes the tap itself.
            checkReachable(past.binding.footerText)
            tap(past.binding.footerText)
            settle { main.shown().let { it is MeetingFragment && it !== past && it.isResumed && it.scorecardAdapter!!.items.any { i -> i is UpcomingItem } } }
            val upcoming = main.shown() as MeetingFragment
            val position = upcoming.scorecardAdapter!!.items.indexOfFirst { it is UpcomingItem && it.entity.name == "Pipeline review" }
            settle { upcoming.binding.upcoming.findViewHolderForAdapterPosition(position) != null }
            val label = (upcoming.binding.upcoming.findViewHolderForAdapterPosition(position) as MeetingRowHolder).binding.tvTime

            assertEquals(View.VISIBLE, label.visibility)
            assertEquals("Join now", label.text.toString())
            // Earlier started activities are drained, so the next one read comes only from the tap
            // on Join now.
            while (shadowOf(activity).nextStartedActivity != null) Unit // what the app's start asked for
            tap(label)
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, started?.action)
            // The intent opens the server's join page for m-live, not the deskbot_url stored on
            // the record.
            assertEquals(server.baseUrl + "join/m-live", started.dataString)
        } finally {
            server.store.meetings.remove("m-live")
        }
    }
}
