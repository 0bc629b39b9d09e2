/*
 * Drives the playlists section end to end under Robolectric against an in-process server whose
 * store the tests read and edit directly. Each test signs a user in and opens the section through
 * the bottom bar. It then walks the screens with helpers that scroll a RecyclerView to a row, use
 * settle to wait until the row's holder is laid out, and tap the row's views. The assertions check
 * three things: the adapter's items, the requests the server recorded (method, path, params,
 * body), and the store's state afterwards. The @Before step resets the store, so playlists that
 * one test adds or deletes do not reach the next test.
 */
package com.pritara.android.screens.playlists

import com.pritara.android.screens.tap
import com.pritara.android.screens.type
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
import com.pritara.android.screens.playlists.add.to.AddToFragment
import com.pritara.android.screens.playlists.add.to.AddToDismissListener
import com.pritara.android.screens.playlists.add.to.AddToPlaylistFragment
import com.pritara.android.screens.meetings.details.DetailsFragment
import org.robolectric.Shadows.shadowOf

/**
 * The playlists section, reached from the bottom bar: its tabs and search, a playlist's content,
 * creating, deleting, its info sheet and subscribing, and adding a meeting to a playlist from the
 * meeting's screen.
 */
class PlaylistsTest : ScreenTest() {

    /** The stand-in's playlists (and the meetings' privacy they may open up) as its data file has them. */
    @Before
    fun freshPlaylists() {
        // A second Store read from the same default data file gives the starting state. Playlists
        // are cleared before putAll, so entries a test added, for example through newPlaylist, are
        // dropped as well. Meetings are only overwritten by key, so a changed meeting such as one
        // set to private gets its whole entry replaced by the fresh one.
        val fresh = backend.Store(backend.BackendServer.defaultDataFile())
        server.store.playlists.clear()
        server.store.playlists.putAll(fresh.playlists)
        server.store.meetings.putAll(fresh.meetings)
    }

    /**
     * The getter casts mainFragment() on every read, so it throws ClassCastException while another
     * screen, such as a playlist's content, is on top.
     */
    private val main get() = mainFragment() as PritaraFragment
    /**
     * The safe cast returns null instead of throwing while the dashboard container holds nothing
     * or another fragment type, so settle conditions can poll it during a swap.
     */
    private fun shownList() = main.childFragmentManager.findFragmentById(R.id.fl_dash_board) as? PlaylistFragment

    /** Starts the app signed in and taps the bottom bar's playlists item. */
    private fun openPlaylists(): PlaylistFragment {
        launchTo<PritaraFragment>()
        // Selecting the menu_offline item is what swaps a PlaylistFragment into the dashboard
        // container; the settle below waits for that swap.
        activity.binding.bottomBar.selectedItemId = R.id.menu_offline
        // The safe cast and the == true comparison make the check false, rather than a crash,
        // while the main fragment is not yet a PritaraFragment.
        settle { (mainFragment() as? PritaraFragment)?.let { it.childFragmentManager.findFragmentById(R.id.fl_dash_board) is PlaylistFragment } == true }
        return loaded(shownList()!!)
    }

    /** Waits until the list has answered (rows, the MY tab's Downloads card, or its empty state). */
    private fun loaded(list: PlaylistFragment): PlaylistFragment {
        // Each of the three outcomes is needed because each tab can answer differently: rows, the
        // Downloads card alone, or the empty subtitle. The view check comes first so that
        // requireView does not throw before the fragment has a view.
        settle { list.view != null && (list.names().isNotEmpty() || list.cards().isNotEmpty() || list.requireView().findViewById<View>(R.id.subtitleView).visibility == View.VISIBLE) }
        return list
    }

    /**
     * Only PlaylistItem rows count here, so an empty result can still mean the adapter holds a
     * Downloads card or a state row.
     */
    private fun PlaylistFragment.names() = adapter!!.items.filterIsInstance<PlaylistItem>().map { it.entity.name }

    /** The MY tab's cards of the phone's downloads (the first row of its first page). */
    private fun PlaylistFragment.cards() = adapter!!.items.filterIsInstance<OfflineItem>().map { it.entity.name }

    /** The MY list once it has answered with no playlist: only its Downloads card. */
    private fun PlaylistFragment.onlyDownloads() = view != null && names().isEmpty() && cards() == listOf("Downloads")

    /** Taps the tab named [name] in the section's tab strip; returns the list it loads. */
    private fun tapTab(name: String): PlaylistFragment {
        // The old list is kept because the tab loads a new PlaylistFragment, and the wait below
        // tells the two apart by identity.
        val before = shownList()
        val strip = main.requireView().findViewById<RecyclerView>(R.id.recycler)
        // For an unknown name indexOfFirst gives -1, and the holder lookup below then never
        // succeeds.
        val index = main.tabAdapter!!.tabs.indexOfFirst { it.name == name }
        // A tab off screen has no view holder, and scrollToPosition only requests a layout, so the
        // next step waits for the holder to appear.
        strip.scrollToPosition(index)
        settle { strip.findViewHolderForAdapterPosition(index) != null }
        tap((strip.findViewHolderForAdapterPosition(index) as TabViewHolder).button)
        settle { shownList().let { it != null && it !== before && it.view != null } }
        return loaded(shownList()!!)
    }

    /**
     * Picks the tab by type and passes its displayed name on, so callers do not depend on label
     * text; first throws if no tab has that type.
     */
    private fun tapTab(type: TabType) = tapTab(main.tabAdapter!!.tabs.first { it.type == type }.name)

    /** The row of the playlist named [name], laid out on screen. */
    private fun PlaylistFragment.row(name: String): PlaylistConstraintHolder {
        val rv = requireView().findViewById<RecyclerView>(R.id.wrappers)
        val index = adapter!!.items.indexOfFirst { it is PlaylistItem && it.entity.name == name }
        rv.scrollToPosition(index)
        settle { rv.findViewHolderForAdapterPosition(index) != null }
        // The cast holds only for playlist rows; the index search above matches PlaylistItem
        // entries only.
        return rv.findViewHolderForAdapterPosition(index) as PlaylistConstraintHolder
    }

    @Test
    fun theUserOpensAPlaylistAndSeesWhatItHolds() {
        signIn("ben")
        val list = openPlaylists()

        assertEquals(listOf("Best discovery calls"), list.names())
        val row = list.row("Best discovery calls")
        // The row binds the playlist's name into subtitleText and "1" into titleText; the content
        // screen opened below lists exactly one meeting.
        assertEquals("Best discovery calls", (row.binding.subtitleText as TextView).text.toString())
        assertEquals("1", (row.binding.titleText as TextView).text.toString())

        tap(row.binding.contentView as View)
        settle { mainFragment() is PlaylistContentFragment }
        val content = mainFragment() as PlaylistContentFragment
        // The content screen fills its adapter only after its request answers, so the wait is for
        // a ContentItem, not just for the fragment.
        settle { content.adapter!!.items.any { it is ContentItem } }

        val meetings = content.adapter!!.items.filterIsInstance<ContentItem>().map { it.entity.meetingEntity?.name }
        assertEquals(listOf("Contoso discovery call"), meetings)
        assertEquals("Best discovery calls", content.binding!!.d.let { it as databinding.PlaylistHeaderBinding }.badge.text.toString())
        // The content request names the playlist by its uuid in the playlist query parameter, not
        // by its name.
        assertEquals("pl-best", lastRequest("/api/v1/playlistcontent/").params()["playlist"])
    }

    @Test
    fun eachTabListsThePlaylistsItNames() {
        signIn("ana")
        val mine = openPlaylists()
        assertEquals(emptyList<String>(), mine.names())
        // No playlist of her own, but the list starts with the card of her downloads, so no empty state.
        assertEquals("Downloads", (mine.adapter!!.items.first() as OfflineItem).entity.name)
        // The subtitle is checked as GONE: with the Downloads card present, the list does not
        // count as empty.
        assertEquals(View.GONE, mine.requireView().findViewById<View>(R.id.subtitleView).visibility)

        assertEquals(listOf("Best discovery calls"), tapTab(TabType.SUBSCRIBED).names())
        // Each tab asks its own endpoint; the last request whose path contains /playlist/ shows
        // which one the tab just used.
        assertEquals("/api/v2/playlist/subscribed/", server.requests.last { it.path.contains("/playlist/") }.path)
        assertEquals(listOf("Best discovery calls"), tapTab(TabType.TEAMMATE).names())
        assertEquals("/api/v2/playlist/teammate/", server.requests.last { it.path.contains("/playlist/") }.path)
        assertEquals(listOf("Best discovery calls"), tapTab(TabType.ALL).names())
    }

    @Test
    fun deletingAPlaylistAsksFirstThenRemovesItFromTheList() {
        signIn("ben")
        val list = openPlaylists()

        // Tapping reviewHeader raises an AlertDialog, and the deletion proceeds only once its
        // positive button is clicked.
        tap(list.row("Best discovery calls").binding.reviewHeader as View)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // With the only own playlist gone, the MY list settles on the Downloads card alone.
        // shownList is read afresh on each poll because the list fragment may be replaced.
        settle { shownList()?.onlyDownloads() == true }

        // The store is keyed by uuid, so a missing entry shows the delete reached the server, not
        // just the local list.
        assertEquals(null, server.store.playlists["pl-best"])
        assertEquals(emptyList<String>(), shownList()!!.names())
    }

    /** Opens the playlist named [name] from the list, as a tap on its row does; waits for its content. */
    private fun openContent(list: PlaylistFragment, name: String): PlaylistContentFragment {
        tap(list.row(name).binding.contentView as View)
        // The wait covers the view as well as the type, since requireView and the adapter are used
        // right after.
        settle { (mainFragment() as? PlaylistContentFragment)?.view != null }
        val content = mainFragment() as PlaylistContentFragment
        settle { content.adapter!!.items.any { it is ContentItem } }
        return content
    }

    /**
     * binding.d holds the header, whose divider opens the playlist's menu and whose preview opens
     * the info sheet.
     */
    private val PlaylistContentFragment.header get() = binding!!.d as PlaylistHeaderBinding

    /** Taps the item [id] of the popup menu on screen, in the popup's own list, as the user does. */
    private fun tapMenuItem(id: Int) {
        // Idling first lets the popup window post and attach before the window list is read.
        ShadowLooper.idleMainLooper()
        // A popup menu lives in its own window, outside the activity's view tree. The private
        // mViews list of the WindowManagerGlobal singleton is read by reflection to reach every
        // attached root view.
        val global = Class.forName("android.view.WindowManagerGlobal")
        @Suppress("UNCHECKED_CAST")
        val windows = global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<View>
        // Reversing puts the newest window first, so the popup opened last is searched before
        // older windows; firstNotNullOf throws if no window holds a ListView.
        val list = windows.reversed().firstNotNullOf { root -> root.findList() }
        // The adapter's items are MenuItem objects, matched by itemId; first throws if the menu
        // has no item with that id.
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).itemId == id }
        // getChildAt takes an index among visible children, so the position is offset by
        // firstVisiblePosition: position 3 with firstVisiblePosition 1 gives child 2.
        list.performItemClick(list.getChildAt(position - list.firstVisiblePosition), position, list.adapter.getItemId(position))
        // Idling again runs what the click posted, such as a confirmation dialog, before the
        // caller goes on.
        ShadowLooper.idleMainLooper()
    }

    /**
     * A depth-first search: it returns the view itself if it is a ListView, else the first
     * ListView among its children in order, and null for any other leaf.
     */
    private fun View.findList(): ListView? = when (this) {
        is ListView -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findList() }
        else -> null
    }

    private fun confirm() {
        // Clicks the positive button of the most recent AlertDialog, so call it right after the
        // step that shows the confirmation.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun removingAMeetingFromAPlaylistAsksThenLeavesItEmpty() {
        signIn("ben")
        val content = openContent(openPlaylists(), "Best discovery calls")
        val rv = content.requireView().findViewById<RecyclerView>(R.id.recycler)
        val index = content.adapter!!.items.indexOfFirst { it is ContentItem }
        // No scroll comes before this lookup, unlike row(), so it relies on the meeting's row
        // already being laid out.
        val row = rv.findViewHolderForAdapterPosition(index) as PlaylistItemHolder
        val contentUuid = (content.adapter!!.items[index] as ContentItem).entity.uuid

        // stopButton opens the row's popup menu, and its remove item is picked next.
        tap(row.binding.stopButton as View)
        tapMenuItem(R.id.remove)
        confirm()
        // Once the only meeting goes, the screen shows its emptyState view instead of rows.
        settle { content.requireView().findViewById<View>(R.id.emptyState).visibility == View.VISIBLE }

        val sent = lastRequest("/api/v1/playlistcontent/delete_many/").body
        // delete_many takes an array of content uuids. The body text is checked for a one-element
        // array holding this row's content uuid, not the meeting's id.
        assertEquals(true, sent.contains("\"playlist_content_uuids\":[\"$contentUuid\"]"))
        assertEquals(0, (server.store.playlists["pl-best"]!!["contents"] as List<*>).size)
        assertEquals(emptyList<Any>(), content.adapter!!.items.filterIsInstance<ContentItem>())
    }

    @Test
    fun deletingAPlaylistFromItsScreenGoesBackToTheListWithoutIt() {
        signIn("ben")
        val content = openContent(openPlaylists(), "Best discovery calls")
        // The request count taken here limits the check below to requests made after the deletion
        // starts.
        val before = server.requests.size

        tap(content.header.divider)
        tapMenuItem(R.id.deleteContent)
        confirm()
        settle { mainFragment() is PritaraFragment && shownList()?.onlyDownloads() == true }

        // The DELETE went out, and the list shown was asked for after it. The DELETE need not be
        // the last request to its path: the playlist's screen reloads itself on PlaylistUpdated
        // unless its loader row is up, and here Retrofit answers on OkHttp's thread (it posts to
        // the main thread only on Dalvik), so the answer can beat the Loading state to the screen,
        // which then asks for the deleted playlist once more as it closes.
        val sent = server.requests.drop(before).map { "${it.method} ${it.path}" }
        // indexOf gives -1 when no DELETE was sent, which the next assertion rejects.
        val delete = sent.indexOf("DELETE /api/v2/playlist/pl-best/")
        assertEquals(true, delete >= 0)
        // Only requests after the DELETE are searched, so an earlier GET of the list cannot
        // satisfy this.
        assertEquals(true, "GET /api/v2/playlist/me/" in sent.drop(delete + 1))
        assertEquals(null, server.store.playlists["pl-best"])
        assertEquals(emptyList<String>(), shownList()!!.names())
    }

    @Test
    fun aPlaylistSomeoneElseMadeIsNotDeletedFromItsScreen() {
        // The signed-in user did not create this playlist, so it is reached through the ALL tab.
        signIn("chen")
        openPlaylists()
        val all = tapTab(TabType.ALL)
        val content = openContent(all, "Best discovery calls")

        tap(content.header.divider)
        tapMenuItem(R.id.deleteContent)
        confirm()
        // A refused delete shows a toast and does not close the screen, so the toast is what the
        // test waits for.
        settle { ShadowToast.getLatestToast() != null }

        assertEquals(activity.getString(R.string.failed_to_delete_playlist), ShadowToast.getTextOfLatestToast())
        // The DELETE did go out, yet the store keeps the playlist and the content screen stays on
        // top.
        assertEquals("DELETE", lastRequest("/api/v2/playlist/pl-best/").method)
        assertEquals(true, server.store.playlists.containsKey("pl-best"))
        assertEquals(true, mainFragment() is PlaylistContentFragment)
    }

    /** Types [query] into the section's search bar and presses the keyboard's search key; returns the list it loads. */
    private fun search(query: String): PlaylistFragment {
        val before = shownList()
        val input = main.binding!!.searchBar.searchInput
        // A user's touch on the field gives it focus (the clear icon shows only while it has it).
        input.requestFocus()
        type(input, query)
        // Calling onEditorAction with IME_ACTION_SEARCH runs the field's editor action, as the
        // keyboard's search key does.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The search loads a new list fragment, which is told apart from the old one by identity.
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
        // The query reaches the server as the search parameter of the me endpoint.
        assertEquals("discovery", lastRequest("/api/v2/playlist/me/").params()["search"])
        // The tab counts arrive with their own answers, so the ALL count is waited on first. The
        // SUBSCRIBED count of 0 is then read once counts have come in.
        settle { main.tabAdapter!!.tabs.first { it.type == TabType.ALL }.count == 1 }
        assertEquals(0, main.tabAdapter!!.tabs.first { it.type == TabType.SUBSCRIBED }.count)

        val none = search("renewals")
        // A search that matches nothing still leaves the Downloads card, so onlyDownloads is the
        // sign of no match.
        assertEquals(true, none.onlyDownloads())
        assertEquals("renewals", lastRequest("/api/v2/playlist/me/").params()["search"])

        // The field's clear icon empties it and loads the whole list again.
        tap(main.binding!!.searchBar.searchLayout.findViewById<View>(com.google.android.material.R.id.text_input_end_icon))
        settle { shownList().let { it != null && it !== none && it.view != null } }
        assertEquals(listOf("Best discovery calls"), loaded(shownList()!!).names())
        // After clearing, the request carries no search parameter at all, not an empty one.
        assertEquals(null, lastRequest("/api/v2/playlist/me/").params()["search"])
        assertEquals("", main.binding!!.searchBar.searchInput.text.toString())
    }

    /** The sheet shown over the activity under [T]'s class name, once its view is up. */
    private inline fun <reified T : Fragment> sheet(): T {
        // The sheets are added to the activity's fragment manager under their class name as tag,
        // and reified T makes T::class usable inside this inline function.
        settle { (activity.supportFragmentManager.findFragmentByTag(T::class.java.name) as? T)?.view != null }
        return activity.supportFragmentManager.findFragmentByTag(T::class.java.name) as T
    }

    @Test
    fun creatingAPlaylistSendsItAndListsIt() {
        signIn("ben")
        openPlaylists()

        // The secondMenu floating button opens the create sheet; container is its name field, and
        // footer.b submits.
        tap(activity.binding.floatingButtons.secondMenu)
        val create = sheet<CreatePlaylistFragment>()
        create.binding!!.container.setText("Renewals")
        tap(create.binding!!.footer.b)
        // The wait ends only when the reloaded list includes the new name.
        settle { shownList()?.let { it.view != null && "Renewals" in it.names() } == true }

        val sent = lastRequest("/api/v2/playlist/")
        assertEquals("POST", sent.method)
        assertEquals(true, sent.body.contains("\"name\":\"Renewals\""))
        assertEquals(activity.getString(R.string.text_created), ShadowToast.getTextOfLatestToast())
        // The new playlist is found by name because the server assigns its uuid; it is stored as
        // private.
        assertEquals("private", server.store.playlists.values.first { it["name"] == "Renewals" }["privacy"])
    }

    @Test
    fun aPlaylistNeedsANameThatIsNotTaken() {
        signIn("ben")
        openPlaylists()

        tap(activity.binding.floatingButtons.secondMenu)
        val create = sheet<CreatePlaylistFragment>()
        val submit = create.binding!!.footer.b
        // Submit stays disabled for an empty name and, as the next step shows, for one made only
        // of spaces.
        assertEquals(false, submit.isEnabled)
        create.binding!!.container.setText("   ")
        assertEquals(false, submit.isEnabled)

        // This name differs from the existing playlist only in letter case. The button enables, so
        // the clash is refused by the server after submit, not by the form.
        create.binding!!.container.setText("best discovery calls")
        assertEquals(true, submit.isEnabled)
        val before = server.requests.size
        tap(submit)
        // The wait needs both the POST to appear and the loading frame to hide, so the answer has
        // been handled before asserting.
        settle { server.requests.drop(before).any { it.path == "/api/v2/playlist/" } && create.binding!!.loadingFrame.c.visibility == View.GONE }

        // The store still holds a single playlist, and the sheet stays added so the user can pick
        // another name.
        assertEquals(1, server.store.playlists.size)
        assertEquals(true, create.isAdded)
    }

    @Test
    fun aPlaylistPastThePlansLimitIsRefusedAndTheSheetSaysSo() {
        signIn("ben")
        // Ben's 20th static playlist, the plan's limit: the next one is refused with a 403.
        repeat(19) { newPlaylist("pl-$it", "Playlist $it", "ben.okafor@northwind.example") }
        openPlaylists()

        tap(activity.binding.floatingButtons.secondMenu)
        val create = sheet<CreatePlaylistFragment>()
        create.binding!!.container.setText("Renewals")
        val before = server.requests.size
        tap(create.binding!!.footer.b)
        settle { server.requests.drop(before).any { it.path == "/api/v2/playlist/" } && create.binding!!.loadingFrame.c.visibility == View.GONE }

        // The toast carries the reason phrase of the 403 answer.
        assertEquals("Forbidden", ShadowToast.getTextOfLatestToast())
        // The data file's one playlist plus the 19 added makes 20, and the refused POST leaves the
        // count there.
        assertEquals(20, server.store.playlists.size)
        assertEquals(true, create.isAdded)
    }

    /**
     * The playlist is opened through the ALL tab, so the sheet is reachable both for its creator
     * and for another user.
     */
    private fun openInfo(user: String): PlaylistInfoFragment {
        signIn(user)
        openPlaylists()
        val content = openContent(tapTab(TabType.ALL), "Best discovery calls")
        tap(content.header.preview)
        return sheet<PlaylistInfoFragment>()
    }

    @Test
    fun theInfoSheetSubscribesTheUserAndUnsubscribesThem() {
        val info = openInfo("chen")
        // timeText is the subscribe toggle; its label switches between the subscribe and
        // unsubscribe strings once the server answers.
        val toggle = info.binding.timeText
        assertEquals("Best discovery calls", info.binding.nameText.text.toString())
        assertEquals(activity.getString(R.string.subscribe), toggle.text.toString())

        tap(toggle)
        settle { toggle.text.toString() == activity.getString(R.string.unsubscribe) }
        assertEquals("PATCH", lastRequest("/api/v2/playlist/pl-best/subscribe/").method)
        assertEquals(true, "chen.li@northwind.example" in (server.store.playlists["pl-best"]!!["subscribers"] as List<*>))
        // After subscribing, the members line is formatted with quantity 2.
        assertEquals(activity.resources.getQuantityString(R.plurals.playlist_members_title, 2, 2), info.binding.membersText.text.toString())

        tap(toggle)
        settle { toggle.text.toString() == activity.getString(R.string.subscribe) }
        // Subscribing and unsubscribing are separate PATCH endpoints under the playlist's uuid.
        assertEquals("PATCH", lastRequest("/api/v2/playlist/pl-best/unsubscribe/").method)
        assertEquals(false, "chen.li@northwind.example" in (server.store.playlists["pl-best"]!!["subscribers"] as List<*>))
    }

    @Test
    fun subscribingToOnesOwnPlaylistIsRefused() {
        val info = openInfo("ben")
        tap(info.binding.timeText)
        settle { ShadowToast.getLatestToast() != null }

        // The toast names the HTTP status the server answered with.
        assertEquals("Bad Request", ShadowToast.getTextOfLatestToast())
        assertEquals(false, "ben.okafor@northwind.example" in (server.store.playlists["pl-best"]!!["subscribers"] as List<*>))
        assertEquals(activity.getString(R.string.subscribe), info.binding.timeText.text.toString())
        // After the refusal nothing changes: the creator is not added, and the toggle keeps its
        // subscribe label and stays enabled.
        assertEquals(true, info.binding.timeText.isEnabled)
    }

    /**
     * Opens the meeting [meeting] of the playlist screen [content] (its screen), and from that screen's
     * menu the "Add to playlists" sheet; returns the sheet's list once it shows playlists.
     */
    private fun addToSheetFrom(content: PlaylistContentFragment, meeting: String): AddToFragment {
        val rv = content.requireView().findViewById<RecyclerView>(R.id.recycler)
        val index = content.adapter!!.items.indexOfFirst { it is ContentItem && it.entity.meetingEntity?.name == meeting }
        rv.scrollToPosition(index)
        settle { rv.findViewHolderForAdapterPosition(index) != null }
        // Tapping the meeting's card opens a DetailsFragment in the activity's
        // backstack_container.
        tap((rv.findViewHolderForAdapterPosition(index) as PlaylistItemHolder).binding.card as View)
        val details = { activity.supportFragmentManager.findFragmentById(R.id.backstack_container) as? DetailsFragment }
        // The wait is for more to have a click listener, since a tap before it is set does
        // nothing.
        settle { details()?.binding?.more?.hasOnClickListeners() == true }
        tap(details()!!.binding!!.more)
        tapMenuItem(R.id.playlist)
        // The add-to sheet is a child of the details screen, so it is looked up in that screen's
        // childFragmentManager.
        val fm = details()!!.childFragmentManager
        settle { (fm.findFragmentByTag(AddToPlaylistFragment::class.java.name) as? AddToPlaylistFragment)?.view != null }
        val sheet = fm.findFragmentByTag(AddToPlaylistFragment::class.java.name) as AddToPlaylistFragment
        // The sheet hosts an AddToFragment in its container, and the wait lasts until that
        // fragment lists at least one playlist.
        settle { (sheet.childFragmentManager.findFragmentById(R.id.container) as? AddToFragment)?.adapter?.items?.any { it is PlaylistItem } == true }
        return sheet.childFragmentManager.findFragmentById(R.id.container) as AddToFragment
    }

    /** Taps the sheet's row of the playlist named [name]. */
    private fun AddToFragment.tapPlaylist(name: String): PlaylistItem {
        val index = adapter!!.items.indexOfFirst { it is PlaylistItem && it.entity.name == name }
        binding!!.wrappers.scrollToPosition(index)
        settle { binding!!.wrappers.findViewHolderForAdapterPosition(index) != null }
        tap(binding!!.wrappers.findViewHolderForAdapterPosition(index)!!.itemView)
        // The adapter's item object is returned, so callers can read its selected flag after later
        // taps change it.
        return adapter!!.items[index] as PlaylistItem
    }

    /** Puts an empty organization-wide playlist [name] of [owner] on the server. */
    private fun newPlaylist(uuid: String, name: String, owner: String) {
        // Copying pl-best gives the new entry every field the server's answer needs, and pl-best
        // must exist. The new mutable lists keep contents and subscribers from being shared with
        // pl-best, since LinkedHashMap copies only the top level.
        server.store.playlists[uuid] = LinkedHashMap(server.store.playlists["pl-best"]!!).apply {
            put("uuid", uuid); put("name", name); put("created_by", owner); put("created", "2024-06-01T09:00:00Z")
            put("contents", mutableListOf<Any?>()); put("subscribers", mutableListOf<Any?>())
        }
    }

    /**
     * Maps each content entry of the playlist to its meeting field; the !! fails if the playlist
     * is absent.
     */
    private fun contentsOf(playlist: String) = (server.store.playlists[playlist]!!["contents"] as List<*>).map { (it as Map<*, *>)["meeting"] }

    @Test
    fun aMeetingIsAddedToAPlaylistFromItsScreenAndTakenOutAgain() {
        signIn("ben")
        newPlaylist("pl-renewals", "Renewals", "ben.okafor@northwind.example")
        bindPlaybackServices()
        val addTo = addToSheetFrom(openContent(openPlaylists(), "Best discovery calls"), "Contoso discovery call")
        // Both of the user's playlists are compared as a set, so their order in the sheet does not
        // matter.
        settle { addTo.adapter!!.items.filterIsInstance<PlaylistItem>().map { it.entity.name }.toSet() == setOf("Renewals", "Best discovery calls") }

        val item = addTo.tapPlaylist("Renewals")
        settle { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.meeting_added_to_playlist) }
        // The first tap adds the meeting, and the playlist's contents then hold its id.
        assertEquals(listOf("m-1001"), contentsOf("pl-renewals"))
        val sent = server.requests.last { it.method == "POST" && it.path == "/api/v1/playlistcontent/" }.body
        assertEquals(true, sent.contains("\"meeting_uuids\":[\"m-1001\"]") && sent.contains("\"playlist\":\"pl-renewals\""))
        // The same item object reads selected, and the second tap on that row removes the meeting
        // again.
        assertEquals(true, item.entity.selected)

        addTo.tapPlaylist("Renewals")
        settle { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.meeting_removed_from_playlist) }
        assertEquals(emptyList<Any?>(), contentsOf("pl-renewals"))
        assertEquals(false, item.entity.selected)
    }

    @Test
    fun aPlaylistMadeFromTheAddToSheetIsListedThereFromTheFirstPage() {
        signIn("ben")
        bindPlaybackServices()
        val content = openContent(openPlaylists(), "Best discovery calls")
        // Ten more of Ben's playlists: the sheet's list of eleven takes two pages.
        repeat(10) { newPlaylist("pl-$it", "Playlist $it", "ben.okafor@northwind.example") }
        val addTo = addToSheetFrom(content, "Contoso discovery call")
        val sheet = addTo.parentFragment as AddToPlaylistFragment

        // Tapping the toolbar title opens a CreatePlaylistFragment in the add-to sheet's own child
        // fragment manager.
        tap(sheet.binding.toolbar.title)
        settle { (sheet.childFragmentManager.findFragmentByTag(CreatePlaylistFragment::class.java.name) as? CreatePlaylistFragment)?.view != null }
        val create = sheet.childFragmentManager.findFragmentByTag(CreatePlaylistFragment::class.java.name) as CreatePlaylistFragment
        create.binding!!.container.setText("Renewals")
        val before = server.requests.size
        tap(create.binding!!.footer.b)
        // The wait needs a GET of a playlist path after the create and at least one playlist row
        // in the sheet.
        settle { server.requests.drop(before).any { it.method == "GET" && "/playlist/" in it.path } && addTo.adapter!!.items.any { it is PlaylistItem } }

        // The newest playlist heads the reloaded list.
        assertEquals("Renewals", addTo.adapter!!.items.filterIsInstance<PlaylistItem>().first().entity.name)

        // Pulled to refresh, the sheet reloads from the first page too.
        val pulled = server.requests.size
        // Calls the sheet's refresh callback directly instead of performing a swipe.
        AddToDismissListener(addTo).onRefresh()
        settle { server.requests.drop(pulled).any { it.method == "GET" && "/playlist/" in it.path } && addTo.adapter!!.items.any { it is PlaylistItem } }
        assertEquals("Renewals", addTo.adapter!!.items.filterIsInstance<PlaylistItem>().first().entity.name)
    }

    @Test
    fun aListTheServerFailsToSendIsToldWithARetryThatLoadsItAgain() {
        signIn("ben")
        // A playlist the server cannot put into its answer: a subscriber that names no user.
        server.store.playlists["pl-best"]!!["subscribers"] = mutableListOf<Any?>(42.0)
        launchTo<PritaraFragment>()
        activity.binding.bottomBar.selectedItemId = R.id.menu_offline
        // status returns the StateItem marked network, the error row, or null when there is none.
        val status = { shownList()?.adapter?.items?.filterIsInstance<StateItem>()?.firstOrNull { it.network } }
        settle { status() != null }
        assertEquals(activity.getString(R.string.error_loading), status()!!.message)
        // The toast carries the reason phrase of the server's 500 answer.
        assertEquals("Internal Server Error", ShadowToast.getTextOfLatestToast())

        // With a readable subscriber back in place, the server can build its answer for the retry.
        server.store.playlists["pl-best"]!!["subscribers"] = mutableListOf<Any?>("ana.reyes@northwind.example")
        val list = shownList()!!
        val rv = list.requireView().findViewById<RecyclerView>(R.id.wrappers)
        val index = list.adapter!!.items.indexOf(status()!!)
        settle { rv.findViewHolderForAdapterPosition(index) != null }
        // binding.c of the error row's holder is the retry control.
        tap((rv.findViewHolderForAdapterPosition(index) as PlaylistLayoutHolder).binding.c as View)
        settle { list.names().isNotEmpty() }
        assertEquals(listOf("Best discovery calls"), list.names())
        // After the retry the error row is gone and the playlist is listed.
        assertEquals(null, status())
    }

    @Test
    fun aPrivateMeetingOfSomeoneElseIsNotAddedToAWiderPlaylist() {
        signIn("chen")
        // Ben's private meeting, which Chen attended, in the playlist Chen opens it from.
        server.store.meetings["m-2002"]!!["privacy"] = "private"
        (server.store.playlists["pl-best"]!!["contents"] as MutableList<Any?>).add(mapOf(
            "uuid" to "pc-planning", "meeting" to "m-2002", "highlight" to null, "order" to 2,
            "created" to "2024-05-10T09:00:00Z", "created_by" to "ben.okafor@northwind.example", "addition_type" to 1))
        // newPlaylist gives the signed-in user a playlist of their own to try to add the meeting
        // to.
        newPlaylist("pl-chen", "Planning", "chen.li@northwind.example")
        bindPlaybackServices()
        openPlaylists()
        val all = tapTab(TabType.ALL)
        val addTo = addToSheetFrom(openContent(all, "Best discovery calls"), "Quarterly planning")

        addTo.tapPlaylist("Planning")
        // The refusal comes as a dialog, which the wait looks for.
        settle { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }

        val dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals(activity.getString(R.string.cannot_add_meeting_title), dialog.title.toString())
        assertEquals(emptyList<Any?>(), contentsOf("pl-chen"))
        // The playlist stays empty and the meeting keeps its private setting.
        assertEquals("private", server.store.meetings["m-2002"]!!["privacy"])
    }
}
