package com.pritara.android.screens.details2

import android.app.AlertDialog
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import com.pritara.android.R
import com.pritara.android.screens.PritaraFragment
import com.pritara.android.screens.ScreenTest
import com.pritara.android.screens.meetings.MeetingFragment
import com.pritara.android.screens.meetings.details.DetailsFragment
import com.pritara.android.screens.meetings.player.MeetingPlayback
import com.pritara.android.screens.meetings.player.SnippetPlayback
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** [root] and every view under it. */
fun views(root: View): List<View> =
    if (root is ViewGroup) listOf(root) + (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else listOf(root)

/** The texts shown under [root], blank ones left out. */
fun texts(root: View): List<String> =
    views(root).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }.filter { it.isNotBlank() }

/** The view showing exactly [text] under [root]. */
fun viewWithText(root: View, text: String): TextView =
    views(root).filterIsInstance<TextView>().firstOrNull { it.text.toString() == text }
        ?: throw AssertionError("no view shows \"$text\"; shown: ${texts(root)}")

/** Whether [view] or one of its parents takes taps. */
fun takesTaps(view: View): Boolean = view.hasOnClickListeners() || (view.parent as? View)?.let { takesTaps(it) } == true

/** Taps [view], or the nearest of its parents that takes taps (a list row's container). */
fun tap(view: View) {
    var v = view
    while (!v.hasOnClickListeners()) v = v.parent as? View ?: throw AssertionError("nothing takes a tap on $view")
    v.performClick()
}

/**
 * The meeting player's and the snippet player's playback services, bound as the system binds them
 * (Robolectric starts no service for bindService on its own).
 */
fun ScreenTest.bindPlaybackServices() {
    // A session's id is unique in the process, which outlives each test's Application.
    playbackServices.forEach { it.destroy() }
    playbackServices.clear()
    // Sessions that other test classes' services left behind would clash on their ids too.
    (MediaSession::class.java.getDeclaredField("SESSION_ID_TO_SESSION_MAP").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    for (c in listOf(MeetingPlayback::class.java, SnippetPlayback::class.java)) {
        val intent = Intent(MediaSessionService.SERVICE_INTERFACE).setClassName(app, c.name)
        val service = Robolectric.buildService(c, intent).create().also { playbackServices.add(it) }.get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, c), service.onBind(intent))
    }
}

private val playbackServices = ArrayList<ServiceController<out Service>>()

/** The details screen, once it is shown. */
fun ScreenTest.details(): DetailsFragment? =
    activity.supportFragmentManager.findFragmentById(R.id.backstack_container) as? DetailsFragment

/**
 * Starts the app signed in as [user] and opens the meeting [subject] as the user does: the pinned
 * view [view] on the main screen, then the meeting's row. Returns the details screen once it shows
 * the meeting.
 */
fun ScreenTest.openMeeting(subject: String, user: String = "ana", view: String = "Discovery calls"): DetailsFragment {
    signIn(user)
    bindPlaybackServices()
    val main = launchTo<PritaraFragment>()
    settle { views(main.binding!!.recycler).any { it is TextView && it.text.startsWith(view) } }
    tap(views(main.binding!!.recycler).first { it is TextView && it.text.startsWith(view) && takesTaps(it) })
    val list = { main.childFragmentManager.findFragmentById(R.id.fl_dash_board) as? MeetingFragment }
    settle { list()?.view?.let { root -> views(root).any { it is TextView && it.text.toString() == subject } } == true }
    tap(views(list()!!.requireView()).first { it is TextView && it.text.toString() == subject && takesTaps(it) })
    settle { details()?.binding?.title?.text?.toString()?.contains(subject) == true }
    return details()!!
}

/** Taps the tab [name] on the details screen's strip and returns its content once shown. */
inline fun <reified T : Fragment> ScreenTest.openTab(details: DetailsFragment, name: String): T {
    val strip = details.binding!!.tabs
    strip.scrollToPosition(details.tabsAdapter!!.tabs.indexOfFirst { it.name == name })
    settle { views(strip).any { it is TextView && it.text.toString() == name } }
    tap(views(strip).first { it is TextView && it.text.toString() == name })
    settle { (details.childFragmentManager.findFragmentById(R.id.rt_home_container) as? T)?.isResumed == true }
    return details.childFragmentManager.findFragmentById(R.id.rt_home_container) as T
}

/** Taps the entry [title] of the popup menu shown last (a row's or a screen's overflow menu). */
fun ScreenTest.tapPopupItem(title: String) {
    ShadowLooper.idleMainLooper()
    val menu = shadowOf(app).latestPopupWindow.contentView.let { it as? ListView ?: (it as ViewGroup).getChildAt(0) as ListView }
    val position = (0 until menu.adapter.count).firstOrNull { menu.adapter.getItem(it).toString() == title }
        ?: throw AssertionError("no menu entry \"$title\"; shown: ${(0 until menu.adapter.count).map { menu.adapter.getItem(it) }}")
    menu.performItemClick(menu.adapter.getView(position, null, menu), position, 0)
    ShadowLooper.idleMainLooper()
}

/** Taps the button [text] of the dialog shown last. */
fun tapDialogButton(text: String) {
    val dialog = ShadowDialog.getLatestDialog() as AlertDialog
    val button = listOf(AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL)
        .map { dialog.getButton(it) }.firstOrNull { it != null && it.text.toString() == text }
        ?: throw AssertionError("the dialog has no button \"$text\"")
    button.performClick()
    ShadowLooper.idleMainLooper()
}

/** Every fragment the activity holds, nested ones included. */
fun allFragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager) }

/** The sheet or screen of type [T] once it is shown. */
inline fun <reified T : Fragment> ScreenTest.shown(): T {
    settle { allFragments(activity.supportFragmentManager).any { it is T && it.isResumed && it.view != null } }
    return allFragments(activity.supportFragmentManager).last { it is T && it.isResumed } as T
}

/** Lets [ms] of the main looper's time pass (the screens' delayed steps). */
fun passTime(ms: Long) {
    shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms))
}
