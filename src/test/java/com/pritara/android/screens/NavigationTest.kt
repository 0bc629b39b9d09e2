package com.pritara.android.screens

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import com.pritara.android.R
import com.pritara.android.screens.enums.PritaraType
import com.pritara.android.screens.enums.TabType
import com.pritara.android.screens.login.LoginCarouselFragment
import com.pritara.android.screens.meetings.details.DetailsFragment
import com.pritara.android.screens.meetings.upload.UploadFragment
import com.pritara.android.screens.playlists.PlaylistContentFragment
import com.pritara.android.screens.searches.SearchFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLooper

/**
 * Moving about the signed-in app: the bottom bar's sections, the header's section button, and the
 * app's own links (pritara://) that open a meeting or a playlist.
 */
class NavigationTest : ScreenTest() {

    private fun section() = (mainFragment() as? PritaraFragment)?.pritaraType

    /** The user taps the bottom bar's entry [id]. */
    private fun tapBottomBar(id: Int) {
        tap(activity.binding.bottomBar.findViewById<View>(id))
    }

    @Test
    fun eachBottomBarEntryOpensItsSection() {
        signIn("ana")
        launchTo<PritaraFragment>()

        for ((id, type) in listOf(R.id.menu_offline to PritaraType.PLAYLIST, R.id.menu_scheduler to PritaraType.SCHEDULER,
                R.id.menu_calls to PritaraType.CALLS, R.id.menu_meetings to PritaraType.MEETING)) {
            tapBottomBar(id)
            settle { section() == type }
            assertEquals(id, activity.binding.bottomBar.selectedItemId)
        }
        tapBottomBar(R.id.menu_search)
        settle { mainFragment() is SearchFragment }
    }

    /** The views of the windows the app shows (a popup is a window of its own). */
    @Suppress("UNCHECKED_CAST")
    private fun windowViews(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        return (global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>).toList()
    }

    private fun View.listViews(): List<ListView> = when (this) {
        is ListView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).listViews() }
        else -> emptyList()
    }

    @Test
    fun theHeaderButtonUploadsInMeetingsAndSortsInPlaylists() {
        signIn("ana")
        launchTo<PritaraFragment>()
        val button = activity.binding.floatingButtons.headerRightArrow

        // Meetings: the button shows with the section's lists and opens the upload sheet.
        settle { button.isShown }
        tap(button)
        settle { activity.supportFragmentManager.findFragmentByTag(UploadFragment::class.java.name)?.isAdded == true }
        (activity.supportFragmentManager.findFragmentByTag(UploadFragment::class.java.name) as UploadFragment).dismiss()

        // Playlists: the button opens the sort popup; the key chosen there is the one applied.
        tapBottomBar(R.id.menu_offline)
        settle { section() == PritaraType.PLAYLIST }
        tap(button)
        val list = windowViews().flatMap { it.listViews() }.single()
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 600, 2000)
        val titles = (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }
        assertEquals(listOf("Ascending", "Descending", "Default", "Name", "Date created", "Last modified", "Play time", "Subscribers"), titles)
        val name = titles.indexOf("Name")
        list.performItemClick(list.adapter.getView(name, null, list), name, list.adapter.getItemId(name))
        assertEquals(R.id.action_name, activity.filterOptionId)
    }

    private fun open(link: String) = Intent(Intent.ACTION_VIEW, Uri.parse(link))

    private fun openedMeeting(): DetailsFragment? =
        activity.supportFragmentManager.findFragmentById(R.id.backstack_container) as? DetailsFragment

    @Test
    fun aMeetingLinkOpensTheMeeting() {
        // The link starts the app: it opens once the main screen is there.
        signIn("ana")
        launch(open("pritara://app/meetings/m-1002"))
        settle { openedMeeting() != null }
        assertEquals("m-1002", openedMeeting()!!.requireArguments().getString("EXTRA_UUID"))
        assertTrue(mainFragment() is PritaraFragment)

        // A link to another meeting's notes opens that meeting in its place, on its notes.
        controller.newIntent(open("pritara://app/meetings/m-1003/notes"))
        settle { openedMeeting()?.meetingUuid == "m-1003" }
        settle { openedMeeting()!!.tabsAdapter?.selectedType == TabType.NOTES }
    }

    @Test
    fun aPlaylistLinkOpensThePlaylist() {
        signIn("ana")
        launchTo<PritaraFragment>()

        controller.newIntent(open("pritara://app/playlists/pl-best"))
        // The list opens the linked playlist 251 ms after it loads, on the main thread's clock
        // (which stands still unless let run).
        settle { advance(50); mainFragment() is PlaylistContentFragment }

        assertEquals(R.id.menu_offline, activity.binding.bottomBar.selectedItemId)
        assertEquals("pl-best", mainFragment()!!.requireArguments().getString("PLAYLISTS_UUID"))
    }

    @Test
    fun aLinkSignedOutOpensNothing() {
        launchTo<LoginCarouselFragment>()
        controller.newIntent(open("pritara://app/meetings/m-1002"))
        ShadowLooper.idleMainLooper()

        assertNull(openedMeeting())
        assertTrue(mainFragment() is LoginCarouselFragment)
    }
}
