package com.pritara.android.screens

import android.app.AlertDialog
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.pritara.android.R
import com.pritara.android.screens.meetings.MeetingFragment
import com.pritara.android.screens.meetings.details.DetailsFragment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The texts shown under [root], blank ones left out. */
fun ScreenTest.texts(root: View): List<String> =
    views(root).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }.filter { it.isNotBlank() }

/** The view showing exactly [text] under [root]. */
fun ScreenTest.viewWithText(root: View, text: String): TextView =
    views(root).filterIsInstance<TextView>().firstOrNull { it.text.toString() == text }
        ?: throw AssertionError("no view shows \"$text\"; shown: ${texts(root)}")

/** Whether [view] or one of its parents takes taps. */
fun takesTaps(view: View): Boolean = view.hasOnClickListeners() || (view.parent as? View)?.let { takesTaps(it) } == true

/**
 * Taps [view], or the nearest of its parents that takes taps (a list row's container), as a user
 * does: it must be shown and lie inside its window, or inside a parent that scrolls it into view.
 */
fun tap(view: View) {
    checkReachable(view)
    var v = view
    // A toggle group's button takes its own tap: it checks itself and tells its group.
    while (!v.hasOnClickListeners() && (v as? MaterialButton)?.isCheckable != true) v = v.parent as? View ?: throw AssertionError("nothing takes a tap on $view")
    v.performClick()
}

/** Types [text] into [field] as a user does: it must be reachable as [tap] wants. */
fun type(field: TextView, text: String) {
    checkReachable(field)
    field.setText(text)
}

/** Fails unless [view] is [reachable]. */
fun checkReachable(view: View) = check(reachable(view)) { "a user can't reach $view: ${if (!view.isShown) "not shown" else "${view.width}x${view.height} px at y=${IntArray(2).also(view::getLocationInWindow)[1]}, none of it inside its window of ${view.rootView.height} px"}" }

/** Whether [view] is shown and part of it lies inside its window, or inside a parent on screen that scrolls. */
fun reachable(view: View): Boolean {
    if (!view.isShown) return false
    if (view.getGlobalVisibleRect(Rect())) return true
    var p = view.parent as? View
    while (p != null) {
        val scrolls = p.canScrollVertically(1) || p.canScrollVertically(-1) || p.canScrollHorizontally(1) || p.canScrollHorizontally(-1)
        if (scrolls && p.getGlobalVisibleRect(Rect())) return true
        p = p.parent as? View
    }
    return false
}

/** The details screen, once it is shown. */
fun ScreenTest.details(): DetailsFragment? =
    activity.supportFragmentManager.findFragmentById(R.id.backstack_container) as? DetailsFragment

/**
 * Starts the app signed in as [user] and opens the meeting [subject] as the user does: the pinned
 * view [view] on the main screen, then the meeting's row. Returns the details screen once it shows
 * the meeting.
 */
fun ScreenTest.openMeeting(subject: String, user: String = "ana", view: String = "Discovery calls"): DetailsFragment {
    tap(meetingRow(subject, user, view))
    settle { details()?.binding?.title?.text?.toString()?.contains(subject) == true }
    return details()!!
}

/** Starts the app signed in as [user] and returns the meeting [subject]'s row in the pinned view [view]. */
fun ScreenTest.meetingRow(subject: String, user: String = "ana", view: String = "Discovery calls"): TextView {
    signIn(user)
    bindPlaybackServices()
    val main = launchTo<PritaraFragment>()
    // The view's tab may lie past the strip's edge: the strip is scrolled to it, as a user would.
    settle { main.tabAdapter?.tabs?.any { it.name.startsWith(view) } == true }
    main.binding!!.recycler.scrollToPosition(main.tabAdapter!!.tabs.indexOfFirst { it.name.startsWith(view) })
    settle { views(main.binding!!.recycler).any { it is TextView && it.text.startsWith(view) } }
    tap(views(main.binding!!.recycler).first { it is TextView && it.text.startsWith(view) && takesTaps(it) })
    val list = { main.childFragmentManager.findFragmentById(R.id.fl_dash_board) as? MeetingFragment }
    settle { list()?.view?.let { root -> views(root).any { it is TextView && it.text.toString() == subject } } == true }
    return views(list()!!.requireView()).filterIsInstance<TextView>().firstOrNull { it.text.toString() == subject && takesTaps(it) }
        ?: throw AssertionError("no row shows \"$subject\"; shown: ${texts(list()!!.requireView())}")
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

/** The entries of the popup menu shown last, and whether each is enabled. */
fun ScreenTest.popupEntries(): Map<String, Boolean> {
    ShadowLooper.idleMainLooper()
    val menu = shadowOf(app).latestPopupWindow.contentView.let { it as? ListView ?: (it as ViewGroup).getChildAt(0) as ListView }
    return (0 until menu.adapter.count).map { menu.adapter.getItem(it) as android.view.MenuItem }.associate { it.title.toString() to it.isEnabled }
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

/** The sheet or screen of type [T] once it is shown. */
inline fun <reified T : Fragment> ScreenTest.shown(): T {
    settle { allFragments(activity.supportFragmentManager).any { it is T && it.isResumed && it.view != null } }
    return allFragments(activity.supportFragmentManager).last { it is T && it.isResumed } as T
}
