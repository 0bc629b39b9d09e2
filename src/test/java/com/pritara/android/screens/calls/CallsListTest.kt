/*
 * Opens the signed-in app on meetings, switches the bottom bar to calls and waits until the calls
 * list has its first answer, then checks its rows and the page it asked for. It then removes
 * meeting m-1004 from the backend's data and pulls down to refresh, expecting the empty state in
 * place of the list.
 */
package com.pritara.android.screens.calls

import android.view.View
import com.pritara.android.R
import com.pritara.android.screens.PritaraFragment
import com.pritara.android.screens.enums.PritaraType
import com.pritara.android.screens.meetings.ListScreenTest
import com.pritara.android.screens.meetings.StateItem
import com.pritara.android.screens.meetings.CallItem
import org.junit.Assert.assertEquals
import org.junit.Test

/** The calls list: the calls section's views, a view's calls, a pull that finds them gone. */
class CallsListTest : ListScreenTest() {

    /** The calls section from the bottom bar, on its first view once its first answer came. */
    private fun openCalls(user: String): CallFragment {
        openMeetings(user)
        // Selects the entry by setting its id rather than by tapping it.
        activity.binding.bottomBar.selectedItemId = R.id.menu_calls
        settle { (mainFragment() as? PritaraFragment)?.pritaraType == PritaraType.CALLS }
        val main = mainFragment() as PritaraFragment
        settle { (main.shown() as? CallFragment)?.let { it.isResumed && !it.loading() } == true }
        return main.shown() as CallFragment
    }

    /**
     * Counts as loading while a StateItem row is listed, or while there are no call rows and the
     * empty state is not shown either; no rows with the state view visible is a finished, empty
     * answer.
     */
    private fun CallFragment.loading() = adapter!!.items.any { it is StateItem } ||
        rows().isEmpty() && binding.stateView.root.visibility != View.VISIBLE

    private fun CallFragment.rows() = adapter!!.items.filterIsInstance<CallItem>().map { it.entity.name }

    @Test
    fun theCallsViewListsTheUsersCallsAndAPullShowsTheEmptyStateOnceTheyAreGone() {
        val calls = openCalls("ana")

        assertEquals(listOf("Call with Contoso procurement"), calls.rows())
        assertEquals("1", lastRequest("/filter_calls/").params()["page"])

        removeMeeting("m-1004")
        pullDown(calls.binding.swipeRefresh)
        settle { calls.binding.stateView.root.visibility == View.VISIBLE }

        assertEquals(View.GONE, calls.binding.swipeRefresh.visibility)
        assertEquals(activity.getString(R.string.no_calls_title), calls.binding.stateView.emptyTitle.text.toString())
        assertEquals(activity.getString(R.string.no_calls_desc), calls.binding.stateView.emptySubtitle.text.toString())
    }
}
