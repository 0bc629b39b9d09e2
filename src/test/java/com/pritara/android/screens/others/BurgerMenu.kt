package com.pritara.android.screens.others

import android.view.View
import android.widget.TextView
import com.pritara.android.R
import com.pritara.android.screens.ScreenTest
import org.robolectric.shadows.ShadowLooper

/** The user taps the main screen's header menu button; the burger menu shows, its rows laid out. */
fun ScreenTest.openBurgerMenu(): BurgerMenuScreen {
    val tag = BurgerMenuScreen::class.java.name
    activity.binding.floatingButtons.headerLeftArrow.performClick()
    settle { (activity.supportFragmentManager.findFragmentByTag(tag) as? BurgerMenuScreen)?.isResumed == true }
    val menu = activity.supportFragmentManager.findFragmentByTag(tag) as BurgerMenuScreen
    val recycler = menu.binding!!.recycler
    recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
    recycler.layout(0, 0, 1080, 4000)
    ShadowLooper.idleMainLooper()
    return menu
}

private fun BurgerMenuScreen.rows(): List<View> = binding!!.recycler.let { r -> (0 until r.childCount).map { r.getChildAt(it) } }

/** The titles of the menu's rows, in order (dividers left out). */
fun BurgerMenuScreen.rowTitles(): List<String> = rows().mapNotNull { it.findViewById<TextView>(R.id.subtitleTv)?.text?.toString() }

/** The user taps the row titled [title]. */
fun BurgerMenuScreen.tapRow(title: String) {
    rows().first { it.findViewById<TextView>(R.id.subtitleTv)?.text?.toString() == title }.performClick()
    ShadowLooper.idleMainLooper()
}
