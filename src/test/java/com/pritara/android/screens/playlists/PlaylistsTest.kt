package com.pritara.android.screens.playlists

import android.app.AlertDialog
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.tabs.TabViewHolder
import com.pritara.android.R
import com.pritara.android.screens.PritaraFragment
import com.pritara.android.screens.ScreenTest
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.ListView
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import databinding.PlaylistHeaderBinding
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import com.pritara.android.screens.enums.TabType
import com.pritara.android.screens.playlists.create.CreatePlaylistFragment

/** The playlists section, reached from the bottom bar: its tabs, a playlist's content, deleting. */
class PlaylistsTest : ScreenTest() {

    /** The stand-in's playlists (and the meetings' privacy they may open up) as its data file has them. */
    @Before
    fun freshPlaylists() {
        val fresh = backend.Store(backend.BackendServer.defaultDataFile())
        server.store.playlists.clear()
        server.store.playlists.putAll(fresh.playlists)
        server.store.meetings.putAll(fresh.meetings)
    }

    private val main get() = mainFragment() as PritaraFragment
    private fun shownList() = main.childFragmentManager.findFragmentById(R.id.fl_dash_board) as? PlaylistFragment

    /** Starts the app signed in and taps the bottom bar's playlists item. */
    private fun openPlaylists(): PlaylistFragment {
        launchTo<PritaraFragment>()
        activity.binding.bottomBar.selectedItemId = R.id.menu_offline
        settle { (mainFragment() as? PritaraFragment)?.let { it.childFragmentManager.findFragmentById(R.id.fl_dash_board) is PlaylistFragment } == true }
        return loaded(shownList()!!)
    }

    /** Waits until the list has answered (rows, or its empty state). */
    private fun loaded(list: PlaylistFragment): PlaylistFragment {
        settle { list.view != null && (list.names().isNotEmpty() || list.requireView().findViewById<View>(R.id.subtitleView).visibility == View.VISIBLE) }
        return list
    }

    private fun PlaylistFragment.names() = adapter!!.items.filterIsInstance<PlaylistItem>().map { it.entity.name }

    /** Taps the tab named [name] in the section's tab strip; returns the list it loads. */
    private fun tapTab(name: String): PlaylistFragment {
        val before = shownList()
        val strip = main.requireView().findViewById<RecyclerView>(R.id.recycler)
        val index = main.tabAdapter!!.tabs.indexOfFirst { it.name == name }
        strip.scrollToPosition(index)
        settle { strip.findViewHolderForAdapterPosition(index) != null }
        (strip.findViewHolderForAdapterPosition(index) as TabViewHolder).button.performClick()
        settle { shownList().let { it != null && it !== before && it.view != null } }
        return loaded(shownList()!!)
    }

    /** The row of the playlist named [name], laid out on screen. */
    private fun PlaylistFragment.row(name: String): PlaylistConstraintHolder {
        val rv = requireView().findViewById<RecyclerView>(R.id.wrappers)
        val index = adapter!!.items.indexOfFirst { it is PlaylistItem && it.entity.name == name }
        rv.scrollToPosition(index)
        settle { rv.findViewHolderForAdapterPosition(index) != null }
        return rv.findViewHolderForAdapterPosition(index) as PlaylistConstraintHolder
    }

    @Test
    fun theUserOpensAPlaylistAndSeesWhatItHolds() {
        signIn("ben")
        val list = openPlaylists()

        assertEquals(listOf("Best discovery calls"), list.names())
        val row = list.row("Best discovery calls")
        assertEquals("Best discovery calls", (row.binding.subtitleText as TextView).text.toString())
        assertEquals("1", (row.binding.titleText as TextView).text.toString())

        (row.binding.contentView as View).performClick()
        settle { mainFragment() is PlaylistContentFragment }
        val content = mainFragment() as PlaylistContentFragment
        settle { content.adapter!!.items.any { it is ContentItem } }

        val meetings = content.adapter!!.items.filterIsInstance<ContentItem>().map { it.entity.meetingEntity?.name }
        assertEquals(listOf("Contoso discovery call"), meetings)
        assertEquals("Best discovery calls", content.binding!!.d.let { it as databinding.PlaylistHeaderBinding }.badge.text.toString())
        assertEquals("pl-best", lastRequest("/api/v1/playlistcontent/").params()["playlist"])
    }

    @Test
    fun eachTabListsThePlaylistsItNames() {
        signIn("ana")
        val mine = openPlaylists()
        assertEquals(emptyList<String>(), mine.names())
        assertEquals(View.VISIBLE, mine.requireView().findViewById<View>(R.id.subtitleView).visibility)

        assertEquals(listOf("Best discovery calls"), tapTab(main.tabAdapter!!.tabs[3].name).names())
        assertEquals("/api/v2/playlist/subscribed/", server.requests.last { it.path.contains("/playlist/") }.path)
        assertEquals(listOf("Best discovery calls"), tapTab(main.tabAdapter!!.tabs[2].name).names())
        assertEquals(listOf("Best discovery calls"), tapTab(main.tabAdapter!!.tabs[1].name).names())
    }

    @Test
    fun deletingAPlaylistAsksFirstThenRemovesItFromTheList() {
        signIn("ben")
        val list = openPlaylists()

        (list.row("Best discovery calls").binding.reviewHeader as View).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle { shownList()?.let { it.view != null && it.requireView().findViewById<View>(R.id.subtitleView).visibility == View.VISIBLE } == true }

        assertEquals(null, server.store.playlists["pl-best"])
        assertEquals(emptyList<String>(), shownList()!!.names())
    }

    /** Opens the playlist named [name] from the list, as a tap on its row does; waits for its content. */
    private fun openContent(list: PlaylistFragment, name: String): PlaylistContentFragment {
        (list.row(name).binding.contentView as View).performClick()
        settle { (mainFragment() as? PlaylistContentFragment)?.view != null }
        val content = mainFragment() as PlaylistContentFragment
        settle { content.adapter!!.items.any { it is ContentItem } }
        return content
    }

    private val PlaylistContentFragment.header get() = binding!!.d as PlaylistHeaderBinding

    /** Taps the item [id] of the popup menu on screen, in the popup's own list, as the user does. */
    private fun tapMenuItem(id: Int) {
        ShadowLooper.idleMainLooper()
        val global = Class.forName("android.view.WindowManagerGlobal")
        @Suppress("UNCHECKED_CAST")
        val windows = global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<View>
        val list = windows.reversed().firstNotNullOf { root -> root.findList() }
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).itemId == id }
        list.performItemClick(list.getChildAt(position - list.firstVisiblePosition), position, list.adapter.getItemId(position))
        ShadowLooper.idleMainLooper()
    }

    private fun View.findList(): ListView? = when (this) {
        is ListView -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findList() }
        else -> null
    }

    private fun confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun removingAMeetingFromAPlaylistAsksThenLeavesItEmpty() {
        signIn("ben")
        val content = openContent(openPlaylists(), "Best discovery calls")
        val rv = content.requireView().findViewById<RecyclerView>(R.id.recycler)
        val index = content.adapter!!.items.indexOfFirst { it is ContentItem }
        val row = rv.findViewHolderForAdapterPosition(index) as PlaylistItemHolder
        val contentUuid = (content.adapter!!.items[index] as ContentItem).entity.uuid

        (row.binding.stopButton as View).performClick()
        tapMenuItem(R.id.remove)
        confirm()
        settle { content.requireView().findViewById<View>(R.id.emptyState).visibility == View.VISIBLE }

        val sent = lastRequest("/api/v1/playlistcontent/delete_many/").body
        assertEquals(true, sent.contains("\"playlist_content_uuids\":[\"$contentUuid\"]"))
        assertEquals(0, (server.store.playlists["pl-best"]!!["contents"] as List<*>).size)
        assertEquals(emptyList<Any>(), content.adapter!!.items.filterIsInstance<ContentItem>())
    }

    @Test
    fun aPlaylistSomeoneElseMadeIsNotDeletedFromItsScreen() {
        signIn("chen")
        launchTo<PritaraFragment>()
        activity.binding.bottomBar.selectedItemId = R.id.menu_offline
        settle { shownList()?.view != null }
        val all = tapTab(main.tabAdapter!!.tabs[1].name)
        val content = openContent(all, "Best discovery calls")

        content.header.divider.performClick()
        tapMenuItem(R.id.deleteContent)
        confirm()
        settle { ShadowToast.getLatestToast() != null }

        assertEquals(activity.getString(R.string.failed_to_delete_playlist), ShadowToast.getTextOfLatestToast())
        assertEquals("DELETE", lastRequest("/api/v2/playlist/pl-best/").method)
        assertEquals(true, server.store.playlists.containsKey("pl-best"))
        assertEquals(true, mainFragment() is PlaylistContentFragment)
    }

    /** Types [query] into the section's search bar and presses the keyboard's search key; returns the list it loads. */
    private fun search(query: String): PlaylistFragment {
        val before = shownList()
        val input = main.binding!!.searchBar.searchInput
        input.setText(query)
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        settle { shownList().let { it != null && it !== before && it.view != null } }
        // A search waits half a second on the main thread before it asks (the looper's clock).
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS)
        return loaded(shownList()!!)
    }

    @Test
    fun aSearchReachesTheServerAndShowsWhatMatchesOrThatNothingDoes() {
        signIn("ben")
        openPlaylists()

        assertEquals(listOf("Best discovery calls"), search("discovery").names())
        assertEquals("discovery", lastRequest("/api/v2/playlist/me/").params()["search"])
        settle { main.tabAdapter!!.tabs.first { it.type == TabType.ALL }.count == 1 }
        assertEquals(0, main.tabAdapter!!.tabs.first { it.type == TabType.SUBSCRIBED }.count)

        val none = search("renewals")
        assertEquals(emptyList<String>(), none.names())
        assertEquals(View.VISIBLE, none.requireView().findViewById<View>(R.id.subtitleView).visibility)
        assertEquals("renewals", lastRequest("/api/v2/playlist/me/").params()["search"])
    }

    /** The sheet shown over the activity under [T]'s class name, once its view is up. */
    private inline fun <reified T : Fragment> sheet(): T {
        settle { (activity.supportFragmentManager.findFragmentByTag(T::class.java.name) as? T)?.view != null }
        return activity.supportFragmentManager.findFragmentByTag(T::class.java.name) as T
    }

    @Test
    fun creatingAPlaylistSendsItAndListsIt() {
        signIn("ben")
        openPlaylists()

        activity.binding.floatingButtons.secondMenu.performClick()
        val create = sheet<CreatePlaylistFragment>()
        create.binding!!.container.setText("Renewals")
        create.binding!!.footer.b.performClick()
        settle { shownList()?.let { it.view != null && "Renewals" in it.names() } == true }

        val sent = lastRequest("/api/v2/playlist/")
        assertEquals("POST", sent.method)
        assertEquals(true, sent.body.contains("\"name\":\"Renewals\""))
        assertEquals(activity.getString(R.string.text_created), ShadowToast.getTextOfLatestToast())
        assertEquals("private", server.store.playlists.values.first { it["name"] == "Renewals" }["privacy"])
    }

    @Test
    fun aPlaylistNeedsANameThatIsNotTaken() {
        signIn("ben")
        openPlaylists()

        activity.binding.floatingButtons.secondMenu.performClick()
        val create = sheet<CreatePlaylistFragment>()
        val submit = create.binding!!.footer.b
        assertEquals(false, submit.isEnabled)
        create.binding!!.container.setText("   ")
        assertEquals(false, submit.isEnabled)

        create.binding!!.container.setText("best discovery calls")
        assertEquals(true, submit.isEnabled)
        val before = server.requests.size
        submit.performClick()
        settle { server.requests.drop(before).any { it.path == "/api/v2/playlist/" } && create.binding!!.loadingFrame.c.visibility == View.GONE }

        assertEquals(1, server.store.playlists.size)
        assertEquals(true, create.isAdded)
    }

    private fun openInfo(user: String): PlaylistInfoFragment {
        signIn(user)
        launchTo<PritaraFragment>()
        activity.binding.bottomBar.selectedItemId = R.id.menu_offline
        settle { shownList()?.view != null }
        val content = openContent(tapTab(main.tabAdapter!!.tabs.first { it.type == TabType.ALL }.name), "Best discovery calls")
        content.header.preview.performClick()
        return sheet<PlaylistInfoFragment>()
    }

    @Test
    fun theInfoSheetSubscribesTheUserAndUnsubscribesThem() {
        val info = openInfo("chen")
        val toggle = info.binding.timeText
        assertEquals("Best discovery calls", info.binding.nameText.text.toString())
        assertEquals(activity.getString(R.string.subscribe), toggle.text.toString())

        toggle.performClick()
        settle { toggle.text.toString() == activity.getString(R.string.unsubscribe) }
        assertEquals("PATCH", lastRequest("/api/v2/playlist/pl-best/subscribe/").method)
        assertEquals(true, "chen.li@northwind.example" in (server.store.playlists["pl-best"]!!["subscribers"] as List<*>))
        assertEquals(activity.resources.getQuantityString(R.plurals.playlist_members_title, 2, 2), info.binding.membersText.text.toString())

        toggle.performClick()
        settle { toggle.text.toString() == activity.getString(R.string.subscribe) }
        assertEquals("PATCH", lastRequest("/api/v2/playlist/pl-best/unsubscribe/").method)
        assertEquals(false, "chen.li@northwind.example" in (server.store.playlists["pl-best"]!!["subscribers"] as List<*>))
    }

    @Test
    fun subscribingToOnesOwnPlaylistIsRefused() {
        val info = openInfo("ben")
        info.binding.timeText.performClick()
        settle { ShadowToast.getLatestToast() != null }

        // The toast names the HTTP status the server answered with.
        assertEquals("Bad Request", ShadowToast.getTextOfLatestToast())
        assertEquals(false, "ben.okafor@northwind.example" in (server.store.playlists["pl-best"]!!["subscribers"] as List<*>))
        assertEquals(activity.getString(R.string.subscribe), info.binding.timeText.text.toString())
        assertEquals(true, info.binding.timeText.isEnabled)
    }
}
