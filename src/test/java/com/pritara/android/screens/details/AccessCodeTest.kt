package com.pritara.android.screens.details

import com.pritara.android.screens.tap
import com.pritara.android.screens.type
import com.pritara.android.screens.details
import com.pritara.android.screens.openTab
import com.pritara.android.screens.texts
import com.pritara.android.R
import com.pritara.android.screens.meetings.details.snippets.SnippetsFragment
import org.junit.Assert.assertFalse
import android.content.Intent
import android.net.Uri
import android.view.View
import com.pritara.android.screens.PritaraFragment
import com.pritara.android.screens.ScreenTest
import com.pritara.android.screens.meetings.code.AccessCodeFragment
import com.pritara.android.screens.meetings.details.DetailsFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/**
 * A meeting the user can't see, opened from its link: a public link asks for its access code, and
 * only the right code shows the meeting; a meeting that is gone shows the blocker.
 */
class AccessCodeTest : ScreenTest() {

    /** Signs Ana in and opens [uuid]'s link; returns the details screen once it has answered. */
    private fun openLink(uuid: String): DetailsFragment {
        signIn("ana")
        bindPlaybackServices()
        launchTo<PritaraFragment>()
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("pritara://app/meetings/$uuid")))
        settle { details()?.binding?.accessLayout?.blocker?.visibility == View.VISIBLE }
        return details()!!
    }

    private fun sheet() = activity.supportFragmentManager.fragments.filterIsInstance<AccessCodeFragment>().firstOrNull()

    @Test
    fun aPublicLinkAsksForItsCodeAndOnlyTheRightOneOpensTheMeeting() {
        // Chen gives his private meeting a public link; its code is what he would send.
        val share = server.store.newShare("m-1002", null, "chen.li@northwind.example").also { it["public"] = true }
        server.store.meetingShares["m-1002"] = share
        try {
            enterCodes(share["otp"] as String)
        } finally {
            server.store.meetingShares.remove("m-1002")
        }
    }

    private fun enterCodes(code: String) {
        val details = openLink("m-1002")
        val access = details.binding!!.accessLayout
        assertEquals(View.VISIBLE, access.requestAccess.visibility)
        tap(access.requestAccess)
        settle { sheet()?.binding != null }

        type(sheet()!!.binding!!.accessCode, "000000")
        tap(sheet()!!.binding!!.confirmButton)
        settle { ShadowToast.getTextOfLatestToast() == "Something went wrong" }
        assertEquals("000000", lastRequest("/api/v1/public/meeting/m-1002/data/").params()["otp_code"])
        assertEquals(View.VISIBLE, access.blocker.visibility)

        type(sheet()!!.binding!!.accessCode, code)
        tap(sheet()!!.binding!!.confirmButton)
        settle { ShadowToast.showedToast("Code applied") && sheet() == null }
        settle { details.binding!!.title.text.toString() == "Fabrikam product demo" }
        assertEquals(View.GONE, access.blocker.visibility)
        // Its tabs answer the user who gave the code: the Snippets tab lists the meeting's (none).
        val snippets = openTab<SnippetsFragment>(details, "Snippets")
        settle { app.getString(R.string.no_snippets_yet) in texts(snippets.requireView()) }
        assertFalse(ShadowToast.showedToast("Forbidden"))
    }

    @Test
    fun aMeetingThatIsGoneShowsTheBlocker() {
        val details = openLink("m-9999")
        assertEquals(View.GONE, details.binding!!.accessLayout.requestAccess.visibility)
        assertEquals("", details.binding!!.title.text.toString())
    }
}
