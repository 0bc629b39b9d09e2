package com.pritara.android.screens.meetings

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.tabs.TabViewHolder
import com.pritara.android.R
import com.pritara.android.screens.PritaraFragment
import com.pritara.android.screens.ScreenTest
import com.pritara.android.screens.tap
import com.pritara.android.screens.meetings.watching.WatchingFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The list screens' tests: the main screen with its tab strip, its list in fl_dash_board, the user's pull. */
abstract class ListScreenTest : ScreenTest() {

    private val added = ArrayList<String>()
    private val removed = LinkedHashMap<String, MutableMap<String, Any?>>()

    @After
    fun restoreMeetings() {
        added.forEach { server.store.meetings.remove(it) }
        removed.forEach { (uuid, m) -> server.store.meetings[uuid] = m }
    }

    /** Puts [n] past meetings like [like] on the server, a day apart and older than it, named "<prefix> i". */
    fun addMeetings(n: Int, prefix: String, like: String = "m-1001") {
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

    /** Takes the meeting [uuid] off the server for this test. */
    fun removeMeeting(uuid: String) {
        removed[uuid] = server.store.meetings.remove(uuid)!!
    }

    /** The main screen, signed in, on its first tab (Continue Watching). */
    fun openMeetings(user: String = "ana"): PritaraFragment {
        signIn(user)
        val main = launchTo<PritaraFragment>()
        settle { main.childFragmentManager.findFragmentById(R.id.fl_dash_board) is WatchingFragment }
        return main
    }

    /** The screen in the main screen's tab container. */
    fun PritaraFragment.shown(): Fragment? = childFragmentManager.findFragmentById(R.id.fl_dash_board)

    /** Taps the tab named [name] in the main screen's strip and waits for its screen to have [ready]. */
    inline fun <reified T : Fragment> tapTab(main: PritaraFragment, name: String, crossinline ready: (T) -> Boolean): T {
        val strip = main.binding!!.recycler as RecyclerView
        settle { main.tabAdapter!!.tabs.any { it.name == name } }
        val index = main.tabAdapter!!.tabs.indexOfFirst { it.name == name }
        strip.scrollToPosition(index)
        ShadowLooper.idleMainLooper()
        val before = main.shown()
        tap((strip.findViewHolderForAdapterPosition(index) as TabViewHolder).button)
        settle { main.shown().let { it is T && it !== before && it.isResumed && ready(it) } }
        return main.shown() as T
    }

    /** Taps the meetings tab named [name] and waits for its first answer. */
    fun tapTab(main: PritaraFragment, name: String): MeetingFragment = tapTab<MeetingFragment>(main, name) { !it.loading() }

    /** Still waiting for its first answer: neither rows nor the empty panel show yet, or the loading row does. */
    fun MeetingFragment.loading() = meetingsAdapter!!.items.any { it is StateItem } ||
        meetingsAdapter!!.items.none { it is ThumbnailItem } && binding.sheetPanel.rootLayout.visibility != View.VISIBLE

    fun MeetingFragment.rows() = meetingsAdapter!!.items.filterIsInstance<ThumbnailItem>().map { it.entity.name }

    fun MeetingPresenter.rows() = items.filterIsInstance<ThumbnailItem>().map { it.entity.name }

    fun filterRequests() = server.requests.filter { it.path.endsWith("/filter_meetings/") }

    /**
     * The user's pull down on the list. The refresh listener runs when the spinner's move to its
     * place ends, which a drawn frame reports to the spinner; Robolectric draws no frames, so once
     * the animation's time has passed its end is reported as the frame would.
     */
    fun pullDown(view: SwipeRefreshLayout) {
        val x = view.width / 2f
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10f, 0))
        for (step in 1..20) view.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, x, 10f + step * 40, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, 810f, 0))
        assertTrue("the pull did not start a refresh", view.isRefreshing)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val spinner = (0 until view.childCount).map { view.getChildAt(it) }.first { it.javaClass.simpleName == "CircleImageView" }
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
    }

    /** Taps the item titled [title] in the popup menu that shows. */
    fun tapPopupItem(title: String): ListView {
        ShadowLooper.idleMainLooper()
        val menu = Shadows.shadowOf(app).latestPopupWindow.contentView.let { it as? ListView ?: (it as android.view.ViewGroup).getChildAt(0) as ListView }
        val position = (0 until menu.adapter.count).first { menu.adapter.getItem(it).toString() == title }
        if (menu.adapter.isEnabled(position)) menu.performItemClick(menu.adapter.getView(position, null, menu), position, 0)
        return menu
    }

    fun View.recyclers(): List<RecyclerView> = if (this is RecyclerView) listOf(this)
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).recyclers() } }.orEmpty()

    /** The row holder at [position] of the list in [sheet] that shows [adapter]. */
    fun holder(sheet: Fragment, adapter: RecyclerView.Adapter<*>, position: Int): RecyclerView.ViewHolder {
        val list = sheet.requireView().recyclers().first { it.adapter === adapter }
        list.scrollToPosition(position)
        ShadowLooper.idleMainLooper()
        return list.findViewHolderForAdapterPosition(position)!!
    }

    /** The sheet of type [T] that [host] shows, once it is up. */
    inline fun <reified T : DialogFragment> sheet(host: Fragment): T {
        settle { host.childFragmentManager.findFragmentByTag(T::class.java.name)?.isResumed == true }
        return host.childFragmentManager.findFragmentByTag(T::class.java.name) as T
    }
}
