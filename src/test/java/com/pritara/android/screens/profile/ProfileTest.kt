/*
 * Tests the profile screen under Robolectric against the in-process server. openProfile signs a
 * user in, opens the screen through the burger menu and keeps the resolved fragment in the profile
 * field. The other helpers and the tests all read that field, so openProfile must run first in
 * each test. The assertions compare the bound texts, the logout request the server recorded, the
 * server's token store and the saved preferences.
 */
package com.pritara.android.screens.profile

import com.pritara.android.screens.tap
import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import app.webview.WebViewFragment
import com.pritara.android.R
import com.pritara.android.screens.PritaraFragment
import com.pritara.android.screens.ScreenTest
import com.pritara.android.screens.login.LoginCarouselFragment
import com.pritara.android.screens.others.openBurgerMenu
import com.pritara.android.screens.others.tapRow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * The user's profile, opened from the burger menu's Account item: who is signed in, the links to
 * the terms and the privacy policy, and signing out.
 */
class ProfileTest : ScreenTest() {

    /**
     * Reading this before openProfile throws UninitializedPropertyAccessException.
     */
    private lateinit var profile: ProfileFragment

    private fun openProfile(user: String): ProfileFragment {
        signIn(user)
        launchTo<PritaraFragment>()
        openBurgerMenu().tapRow("Account")
        val tag = ProfileFragment::class.java.name
        // The wait lasts until the fragment is resumed, not merely added.
        settle { activity.supportFragmentManager.findFragmentByTag(tag)?.isResumed == true }
        profile = activity.supportFragmentManager.findFragmentByTag(tag) as ProfileFragment
        return profile
    }

    /**
     * Casts any binding field to TextView; a field of another view type throws ClassCastException.
     */
    private fun text(view: Any?) = (view as TextView).text.toString()

    /** The user taps "Log out"; the confirmation shows. */
    private fun tapLogout(): AlertDialog {
        tap(profile.binding!!.leftIcon as View)
        // Idling lets the confirmation dialog be created before getLatestDialog reads it.
        ShadowLooper.idleMainLooper()
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun theProfileShowsTheSignedInUser() {
        openProfile("ben")
        settle { text(profile.binding!!.footerView).isNotEmpty() }

        val b = profile.binding!!
        assertEquals("Ben Okafor", text(b.footerView))
        assertEquals("ben.okafor@northwind.example", text(b.costText))
        assertEquals("Sales Manager", text(b.titleText))
        assertEquals("Manager", text(b.hintText))
        assertEquals("Sales(Manager)", text(b.infoText))
        assertEquals("Business", text(b.codeText))
    }

    @Test
    fun signingOutEndsTheSessionAndShowsTheLogin() {
        openProfile("ana")
        // The saved token is read before logout, and the !! fails if the user is not signed in.
        val token = prefs.getString("KEY_TOKEN", null)!!
        val before = server.requests.size

        // Cancelling the confirmation keeps the user signed in.
        tapLogout().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()
        // Only the logout path is checked, so other requests made after cancelling do not matter.
        assertTrue(server.requests.drop(before).none { it.path.endsWith("/avomalogout/logout/") })

        tapLogout().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle { mainFragment() is LoginCarouselFragment }

        // The logout request authenticates as "Token " followed by the token saved before.
        assertEquals("Token $token", lastRequest("/avomalogout/logout/").header("Authorization"))
        assertFalse(server.store.tokens.containsKey(token))
        assertNull(prefs.getString("KEY_TOKEN", null))
        assertEquals(View.GONE, activity.binding.bottomBar.visibility)
        assertFalse(profile.isAdded)
    }

    @Test
    fun aSessionTheServerAlreadyEndedSignsOutToo() {
        openProfile("ana")
        // Removing the token from the server's store ends the session there before logout; the app
        // still clears its own token.
        server.store.tokens.remove(prefs.getString("KEY_TOKEN", null))

        tapLogout().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle { mainFragment() is LoginCarouselFragment }

        assertNull(prefs.getString("KEY_TOKEN", null))
    }

    @Test
    fun theTermsAndPrivacyLinksOpenTheirPages() {
        openProfile("ana")
        val tag = WebViewFragment::class.java.name

        // rootLayout opens the privacy page and subtotalRow the terms page, both as a
        // WebViewFragment under the same tag.
        tap(profile.binding!!.rootLayout as View)
        settle { profile.childFragmentManager.findFragmentByTag(tag) != null }
        val privacy = profile.childFragmentManager.findFragmentByTag(tag)!!
        assertEquals("https://pritara.com/privacy", privacy.requireArguments().getString("EXTRA_URL"))
        assertEquals(activity.getString(R.string.lbl_policy), privacy.requireArguments().getString("EXTRA_HEADER"))

        tap(profile.binding!!.subtotalRow as View)
        // Both pages share a tag, so the wait uses identity to spot the new fragment.
        settle { profile.childFragmentManager.findFragmentByTag(tag) !== privacy }
        assertEquals("https://pritara.com/terms", profile.childFragmentManager.findFragmentByTag(tag)!!.requireArguments().getString("EXTRA_URL"))
    }
}
