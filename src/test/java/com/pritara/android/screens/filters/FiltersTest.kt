package com.pritara.android.screens.filters

import com.pritara.android.screens.tap
import com.pritara.android.screens.type
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.meetings.filters.FilterAdapter
import app.meetings.filters.HeaderViewHolder
import app.tabs.TabViewHolder
import com.pritara.android.R
import com.pritara.android.screens.PritaraFragment
import com.pritara.android.screens.ScreenTest
import com.pritara.android.screens.enums.TabType
import com.pritara.android.screens.playlists.PlaylistFragment
import com.pritara.android.screens.playlists.create.CreatePlaylistFragment
import com.pritara.android.screens.meetings.filters.team.TeamFilterFragment
import com.pritara.android.screens.schedulers.SchedulerFragment
import com.pritara.android.screens.schedulers.SchedulerItem
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

/** The filter chips of the schedulers list and of a smart playlist: each opens its picker, and the pick reaches the server. */
class FiltersTest : ScreenTest() {

    private val main get() = mainFragment() as PritaraFragment

    /** The stand-in's playlists as its data file has them (a playlist's name is taken once). */
    @Before
    fun freshPlaylists() {
        server.store.playlists.clear()
        server.store.playlists.putAll(backend.Store(backend.BackendServer.defaultDataFile()).playlists)
    }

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

    /** Taps the row named [name] in [list] (rows appear once the picker's load has answered): a member's row, or a team's. */
    private fun tapRow(list: RecyclerView, name: String) {
        val adapter = list.adapter as FilterAdapter
        settle { adapter.displayedItems.any { it.toString().contains("name=$name,") } }
        val holder = list.holderAt(adapter.displayedItems.indexOfFirst { it.toString().contains("name=$name,") }) as HeaderViewHolder
        tap(holder.binding.rowLayout)
    }

    private fun SchedulerFragment.names() = schedulerAdapter!!.items.filterIsInstance<SchedulerItem>().map { it.entity.name }

    @Test
    fun theTeammatesSchedulersAreFilteredByTheTeamPicked() {
        signIn("ana")
        launchTo<PritaraFragment>()
        tap(activity.binding.bottomBar.findViewById<View>(R.id.menu_scheduler))
        settle { main.tabAdapter?.tabs?.any { it.type == TabType.TEAMMATE } == true }
        val strip = main.requireView().findViewById<RecyclerView>(R.id.recycler)
        val index = main.tabAdapter!!.tabs.indexOfFirst { it.type == TabType.TEAMMATE }
        tap((strip.holderAt(index) as TabViewHolder).button)
        fun list() = main.childFragmentManager.findFragmentById(R.id.fl_dash_board) as? SchedulerFragment
        settle { list()?.let { it.view != null && it.tabType == TabType.TEAMMATE && it.names().isNotEmpty() } == true }
        val schedulers = list()!!
        assertEquals(listOf("Sales round robin", "Technical deep dive"), schedulers.names().sorted())

        // The "Team" chip opens the team picker; the user ticks Solutions and applies it.
        tap(schedulers.binding!!.rvFilters.holderAt(0).itemView)
        val team = picker(main.childFragmentManager)
        tapRow(team.binding!!.recyclerView, "Solutions")
        tap(team.binding!!.footerView.b)
        settle { schedulers.names() == listOf("Technical deep dive") }

        assertEquals("t-se", lastRequest("/api/v1/cal_sch/pages/all_but_mine/").params()["team_uuid"])
        val chip = schedulers.filterAdapter!!.items[0] as com.pritara.android.screens.entities.FilterEntity
        assertEquals("Team (1)", chip.filter)

        // Closing the picker without applying keeps the filter, and the list is not asked for again.
        val before = server.requests.size
        tap(schedulers.binding!!.rvFilters.holderAt(0).itemView)
        val again = picker(main.childFragmentManager)
        tap(again.binding!!.ratingSummary.staticJoin)
        settle { !again.isAdded }
        assertEquals("Team (1)", chip.filter)
        assertEquals(listOf("Technical deep dive"), schedulers.names())
        assertEquals(0, server.requests.drop(before).count { it.path.endsWith("/all_but_mine/") })
    }

    @Test
    fun aSmartPlaylistIsMadeWithTheMemberPicked() {
        signIn("ben")
        launchTo<PritaraFragment>()
        tap(activity.binding.bottomBar.findViewById<View>(R.id.menu_offline))
        settle { (main.childFragmentManager.findFragmentById(R.id.fl_dash_board) as? PlaylistFragment)?.view != null }
        tap(activity.binding.floatingButtons.secondMenu)
        val tag = CreatePlaylistFragment::class.java.name
        settle { (activity.supportFragmentManager.findFragmentByTag(tag) as? CreatePlaylistFragment)?.view != null }
        val create = activity.supportFragmentManager.findFragmentByTag(tag) as CreatePlaylistFragment
        val submit = create.binding!!.footer.b

        // Smart mode, named: no filter yet, so nothing to submit.
        tap(create.binding!!.banner.d)
        type(create.binding!!.container, "Chen's calls")
        assertEquals(false, submit.isEnabled)

        // The "Member" chip opens the member picker over the sheet; the user ticks Chen and applies it.
        tap(create.binding!!.inputLayout.holderAt(2).itemView)
        val member = picker(create.childFragmentManager)
        tapRow(member.binding!!.listView, "Chen Li")
        tap(member.binding!!.footerView.b)
        settle { submit.isEnabled }

        tap(submit)
        settle { server.store.playlists.values.any { it["name"] == "Chen's calls" } }
        val made = server.store.playlists.values.first { it["name"] == "Chen's calls" }
        assertEquals(2L, made["playlist_type"])
        assertEquals(listOf("chen.li@northwind.example"), (made["rules"] as Map<*, *>)["user_email"])
    }
}
