package com.pritara.android.screens.others

import android.view.View
import android.widget.TextView
import com.pritara.android.R
import com.pritara.android.screens.ScreenTest
import com.pritara.android.screens.tap
import org.robolectric.shadows.ShadowLooper

/** The user taps the main screen's header menu button; the burger menu shows, its rows laid out in its window. */
fun ScreenTest.openBurgerMenu(): BurgerMenuScreen {
    val tag = BurgerMenuScreen::class.java.name
    tap(activity.binding.floatingButtons.headerLeftArrow)
    settle { (activity.supportFragmentManager.findFragmentByTag(tag) as? BurgerMenuScreen)?.isResumed == true }
    val menu = activity.supportFragmentManager.findFragmentByTag(tag) as BurgerMenuScreen
    // The rows as the dialog's window lays them out, so taps on them check the user's reach.
    val recycler = menu.binding!!.recycler
    settle { recycler.isLaidOut && recycler.childCount > 0 && recycler.childCount == recycler.adapter?.itemCount }
    return menu
}

private fun BurgerMenuScreen.rows(): List<View> = binding!!.recycler.let { r -> (0 until r.childCount).map { r.getChildAt(it) } }

/** The titles of the menu's rows, in order (dividers left out). */
fun BurgerMenuScreen.rowTitles(): List<String> = rows().mapNotNull { it.findViewById<TextView>(R.id.subtitleTv)?.text?.toString() }

/** The user taps the row titled [title]. */
fun BurgerMenuScreen.tapRow(title: String) {
    tap(rows().first { it.findViewById<TextView>(R.id.subtitleTv)?.text?.toString() == title })
    ShadowLooper.idleMainLooper()
}
