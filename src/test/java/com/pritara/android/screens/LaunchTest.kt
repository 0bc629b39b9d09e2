package com.pritara.android.screens

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.DetailBinding
import com.pritara.android.R
import com.pritara.android.screens.enums.PritaraType
import com.pritara.android.screens.login.LoginCarouselFragment
import com.pritara.android.screens.login.LoginFragment
import com.pritara.android.screens.login.LoginPromptFragment
import com.pritara.android.screens.meetings.watching.WatchingFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowLooper
import org.robolectric.Shadows.shadowOf

/** The app started as a user starts it: signed out it shows the login, signed in the main screen. */
class LaunchTest : ScreenTest() {

    private fun LoginCarouselFragment.pager() = binding!!.d as ViewPager2

    /** The login page of the carousel, reached as the user does, with the prompt's sign button. */
    private fun openLoginPage(carousel: LoginCarouselFragment): LoginFragment {
        tap(activity.findViewById<View>(R.id.login_sign_textView))
        settle { carousel.childFragmentManager.fragments.any { it is LoginFragment && it.isResumed } }
        return carousel.childFragmentManager.fragments.first { it is LoginFragment } as LoginFragment
    }

    /** What the identity provider's redirect brings back to the app: its code, or its error. */
    private fun microsoftRedirect(query: String) =
        Intent(Intent.ACTION_VIEW, Uri.parse("msauth.com.pritara.android://auth?$query"))

    @Test
    fun signedOutTheAppShowsTheLoginCarousel() {
        val carousel = launchTo<LoginCarouselFragment>()

        settle { carousel.childFragmentManager.fragments.any { it is LoginPromptFragment } }
        assertEquals(0, carousel.pager().currentItem)
        assertEquals(View.GONE, activity.binding.bottomBar.visibility)
        assertEquals(View.GONE, activity.binding.floatingButtons.headerView.visibility)

        // The prompt's sign button moves on to the login page, where the back arrow shows.
        openLoginPage(carousel)
        assertEquals(1, carousel.pager().currentItem)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.skip_text_view).visibility)
    }

    @Test
    fun signedInTheAppShowsTheMainScreenWithItsBottomBar() {
        signIn("ana")

        val main = launchTo<PritaraFragment>()
        settle { main.childFragmentManager.findFragmentById(R.id.fl_dash_board) is WatchingFragment }

        assertEquals(PritaraType.MEETING, main.pritaraType)
        assertEquals(View.VISIBLE, activity.binding.bottomBar.visibility)
        assertEquals(R.id.menu_meetings, activity.binding.bottomBar.selectedItemId)
        assertEquals("Meetings", activity.binding.floatingButtons.headerTitle.text.toString())
        // The tabs: Continue Watching, then the user's pinned views from the server, in order.
        assertEquals(listOf("Continue Watching", "Discovery calls", "Internal"), main.tabAdapter!!.tabs.map { it.name })
    }

    @Test
    fun aLaunchThatNamesAnotherScreenStillStartsAtTheLogin() {
        launchTo<LoginCarouselFragment>(Intent().putExtra("FRAGMENT_CLASS", PritaraFragment::class.java.name))

        assertEquals(View.GONE, activity.binding.bottomBar.visibility)
    }

    @Test
    fun aStoredTokenTheServerRefusesStartsAtTheLogin() {
        signIn("ben")
        server.store.tokens.remove(prefs.getString("KEY_TOKEN", null))

        launchTo<LoginCarouselFragment>()

        assertNull(prefs.getString("KEY_TOKEN", null))
    }

    /**
     * Taps "Sign in with Microsoft" on the login page; the provider's page opens. Gives the
     * request's state, which the provider's redirect brings back.
     */
    private fun tapMicrosoft(login: LoginFragment): String {
        installBrowser()
        tap(login.binding!!.microsoftSignIn())
        ShadowLooper.idleMainLooper()
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        val request = started.getStringExtra("authRequest")!!
        assertTrue(request.contains("login.microsoftonline.com"))
        assertEquals(View.VISIBLE, login.binding!!.msProgressBar().visibility)
        assertFalse(login.binding!!.microsoftSignIn().isEnabled)
        return JSONObject(request).getString("state")
    }

    @Test
    fun theMicrosoftRedirectSignsTheUserInAndOpensTheMainScreen() {
        val carousel = launchTo<LoginCarouselFragment>()
        val state = tapMicrosoft(openLoginPage(carousel))

        controller.newIntent(microsoftRedirect("code=code-chen&state=$state"))
        settle { mainFragment() is PritaraFragment }

        val sent = lastRequest("/api/v1/avomalogins/microsoft/").body
        assertEquals("code-chen", Regex("\"code\":\"([^\"]*)\"").find(sent)?.groupValues?.get(1))
        assertEquals("chen.li@northwind.example", server.store.tokens[prefs.getString("KEY_TOKEN", null)])
        assertEquals(View.VISIBLE, activity.binding.bottomBar.visibility)
    }

    @Test
    fun aCodeTheServerRefusesKeepsTheUserOnTheLoginPage() {
        val carousel = launchTo<LoginCarouselFragment>()
        val login = openLoginPage(carousel)
        val state = tapMicrosoft(login)

        // dina's account is inactive: the server refuses her sign-in.
        controller.newIntent(microsoftRedirect("code=code-dina&state=$state"))
        settle { ShadowToast.getLatestToast() != null }

        assertTrue(mainFragment() is LoginCarouselFragment)
        assertNull(prefs.getString("KEY_TOKEN", null))
        // The buttons take taps again and the progress is gone.
        assertTrue(login.binding!!.microsoftSignIn().isEnabled)
        assertEquals(View.GONE, login.binding!!.msProgressBar().visibility)
    }

    @Test
    fun aDeniedConsentIsToldAndNothingIsSent() {
        val carousel = launchTo<LoginCarouselFragment>()
        openLoginPage(carousel)
        val sent = server.requests.size

        controller.newIntent(microsoftRedirect("error=access_denied"))
        settle { ShadowToast.getLatestToast() != null }

        assertEquals(activity.getString(R.string.err_access_denied), ShadowToast.getTextOfLatestToast())
        assertEquals(sent, server.requests.size)
    }

    private fun DetailBinding.microsoftSignIn() = footerCallPanel as View
    private fun DetailBinding.msProgressBar() = addBg as View
}
