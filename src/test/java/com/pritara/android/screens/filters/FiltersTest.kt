package com.pritara.android.screens.filters

import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.tabs.TabViewHolder
import com.pritara.android.R
import com.pritara.android.screens.PritaraFragment
import com.pritara.android.screens.ScreenTest
import com.pritara.android.screens.enums.TabType
import com.pritara.android.screens.meetings.filters.team.TeamFilterFragment
import com.pritara.android.screens.schedulers.SchedulerFragment
import com.pritara.android.screens.schedulers.SchedulerItem
import org.junit.Assert.assertEquals
import org.junit.Test

/** The filter chips of the schedulers list and of a smart playlist: each opens its picker, and the pick reaches the server. */
class FiltersTest : ScreenTest() {

    private val main get() = mainFragment() as PritaraFragment

    /** The item at [index] of [list], laid out on screen. */
    private fun RecyclerView.holderAt(index: Int): RecyclerView.ViewHolder {
        scrollToPosition(index)
        settle { findViewHolderForAdapterPosition(index) != null }
        return findViewHolderForAdapterPosition(index)!!
    }

    /** The picker [manager] shows, once its view is up. */
    private fun picker(manager: FragmentManager): TeamFilterFragment {
        val tag = TeamFilterFragment::class.java.name
        settle { (manager.findFragmentByTag(tag) as? TeamFilterFragment)?.view != null }
        return manager.findFragmentByTag(tag) as TeamFilterFragment
    }

    /** Taps the row named [name] in [list] (rows appear once the picker's load has answered). */
    private fun tapRow(list: RecyclerView, name: String) {
        val adapter = list.adapter as app.meetings.filters.FilterAdapter
        settle { adapter.displayedItems.any { it.toString().contains(name) } }
        list.holderAt(adapter.displayedItems.indexOfFirst { it.toString().contains(name) }).itemView.performClick()
    }

    private fun SchedulerFragment.names() = schedulerAdapter!!.items.filterIsInstance<SchedulerItem>().map { it.entity.name }

    @Test
    fun theTeammatesSchedulersAreFilteredByTheTeamPicked() {
        signIn("ana")
        launchTo<PritaraFragment>()
        activity.binding.bottomBar.selectedItemId = R.id.menu_scheduler
        settle { main.tabAdapter?.tabs?.any { it.type == TabType.TEAMMATE } == true }
        val strip = main.requireView().findViewById<RecyclerView>(R.id.recycler)
        val index = main.tabAdapter!!.tabs.indexOfFirst { it.type == TabType.TEAMMATE }
        (strip.holderAt(index) as TabViewHolder).button.performClick()
        fun list() = main.childFragmentManager.findFragmentById(R.id.fl_dash_board) as? SchedulerFragment
        settle { list()?.let { it.view != null && it.tabType == TabType.TEAMMATE && it.names().isNotEmpty() } == true }
        val schedulers = list()!!
        assertEquals(listOf("Sales round robin", "Technical deep dive"), schedulers.names().sorted())

        // The "Team" chip opens the team picker; the user ticks Solutions and applies it.
        schedulers.binding!!.rvFilters.holderAt(0).itemView.performClick()
        val team = picker(main.childFragmentManager)
        tapRow(team.binding!!.recyclerView, "Solutions")
        team.binding!!.footerView.b.performClick()
        settle { schedulers.names() == listOf("Technical deep dive") }

        assertEquals("t-se", lastRequest("/api/v1/cal_sch/pages/all_but_mine/").params()["team_uuid"])
        assertEquals("Team (1)", (schedulers.filterAdapter!!.items[0] as com.pritara.android.screens.entities.FilterEntity).filter)
    }
}
