/*
 * Each test signs in and opens the main screen. It then posts a BusEvent on the default EventBus
 * or selects a bottom-bar item, and waits with settle for the activity's views, fragment or last
 * request to change.
 */
package com.pritara.android.screens

import android.view.View
import com.pritara.android.R
import com.pritara.android.screens.enums.PritaraType
import com.pritara.android.screens.events.BusEvent
import com.pritara.android.screens.login.LoginCarouselFragment
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The bus events the screens post reach the activity, which acts on them. */
class ActivityEventsTest : ScreenTest() {

    private fun signedIn(): PritaraFragment {
        signIn("ana")
        val main = launchTo<PritaraFragment>()
        // Waiting for three tabs keeps the events from being posted while the main screen is still
        // loading its tabs.
        settle { main.tabAdapter?.tabs?.size == 3 }
        return main
    }

    @Test
    fun signingOutReturnsToTheLogin() {
        signedIn()
        val buttons = activity.binding.floatingButtons.run { listOf(headerView, secondMenu, headerRightArrow) }
        // The header buttons must be showing first, so their hiding after sign-out is a change the
        // test saw.
        settle { buttons.all { it.isShown } }

        EventBus.getDefault().post(BusEvent.SignOut)
        settle { mainFragment() is LoginCarouselFragment }

        assertNull(prefs.getString("KEY_TOKEN", null))
        assertNull(repository.sessionState.userProfile)
        assertEquals(View.GONE, activity.binding.bottomBar.visibility)
        assertEquals(listOf(false, false, false), buttons.map { it.isShown })
    }

    @Test
    fun anEventPostedOffTheMainThreadReachesTheActivityOnIt() {
        signedIn()
        val arrow = activity.binding.floatingButtons.headerRightArrow

        // join makes the post finish on the other thread before settle starts waiting for the
        // arrow on the main looper.
        Thread { EventBus.getDefault().post(BusEvent.ShowUpload(true)) }.apply { start(); join() }
        settle { arrow.visibility == View.VISIBLE }

        Thread { EventBus.getDefault().post(BusEvent.ShowUpload(false)) }.apply { start(); join() }
        settle { arrow.visibility == View.INVISIBLE }
    }

    @Test
    fun theBottomBarOpensTheCallsSectionWithItsOwnViews() {
        signedIn()

        activity.binding.bottomBar.selectedItemId = R.id.menu_calls
        settle { (mainFragment() as? PritaraFragment)?.pritaraType == PritaraType.CALLS }
        // Selecting calls is checked both on the fragment's type and on the pinned-view request it
        // sends.
        settle { lastRequest("/api/v1/pinnedview/").params()["dashboard_name"] == "8" }

        assertEquals("Calls", activity.binding.floatingButtons.headerTitle.text.toString())
    }
}
