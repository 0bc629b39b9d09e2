/*
 * Handles a click for one of two login fragments, chosen by kind: kind 0 sends the carousel's
 * pager back to page 0, and any other kind has LoginPromptFragment post LoginNextScreen, which the
 * carousel turns into a move to page 1.
 */
package com.pritara.android.screens.login

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.pritara.android.screens.base.BaseFragment
import com.pritara.android.screens.events.BusEvent

class LoginClickListener2(
    private val host: BaseFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if kind and host do not match.
                val fragment = host as LoginCarouselFragment
                (fragment.binding!!.d as ViewPager2).setCurrentItem(0)
            }
            else -> (host as LoginPromptFragment).postEvent(BusEvent.LoginNextScreen)
        }
    }
}
