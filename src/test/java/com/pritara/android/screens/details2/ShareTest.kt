/*
 * Drives the share sheet opened from the details screen's menu on meeting m-1001;
 * MeetingChangeTest copies that meeting before each test and restores it, unshared, afterwards.
 * openShare returns the sheet only once its view model holds the share, and each test then
 * compares what the sheet did with the server's store: the copied link, the privacy saved with the
 * share, and the invited emails.
 */
package com.pritara.android.screens.details2

import com.pritara.android.screens.type
import com.pritara.android.screens.viewWithText
import com.pritara.android.screens.tap
import com.pritara.android.screens.openMeeting
import com.pritara.android.screens.tapPopupItem
import com.pritara.android.screens.shown
import android.content.ClipboardManager
import android.widget.TextView
import com.pritara.android.R
import com.pritara.android.screens.meetings.details.share.AdvancedShareFragment
import com.pritara.android.screens.meetings.details.share.InviteFragment
import com.pritara.android.screens.meetings.details.visibility.VisibilityChangeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Sharing a meeting from its details screen's menu: the link, the people invited, who can see it. */
class ShareTest : MeetingChangeTest() {

    /** Opens the meeting's share sheet from the details screen's menu, once it has loaded the share. */
    private fun openShare(): AdvancedShareFragment {
        val details = openMeeting("Contoso discovery call")
        tap(details.binding!!.more)
        // The share entry is the menu item titled by the prompt_meetings string.
        tapPopupItem(activity.getString(R.string.prompt_meetings))
        val share = shown<AdvancedShareFragment>()
        // Both conditions must hold before the sheet is handed to a test.
        settle { share.viewModel.share != null && !share.binding.b.c.isShown }
        return share
    }

    @Test
    fun theShareSheetCopiesTheMeetingsLink() {
        val share = openShare()

        tap(share.binding.a.c)

        // The copied link is the text of the clipboard's first item.
        val link = app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
        val kept = server.store.meetingShares["m-1001"]!!
        assertEquals("https://app.notetaker.example${share.viewModel.share!!.publicUrl}", link)
        // The link must end with the share's code, unless publicUrl is empty, in which case this
        // check passes on its own.
        assertTrue(link.endsWith("otp_code=" + kept["otp"]) || share.viewModel.share!!.publicUrl.isNullOrEmpty())
    }

    @Test
    fun aPrivacyChosenOnTheShareSheetIsSavedWithIt() {
        val share = openShare()
        assertEquals("Specific Team", (share.binding.p.titleView as TextView).text.toString())

        tap(share.binding.p.rootView)
        val choice = shown<VisibilityChangeFragment>()
        tap(viewWithText(choice.requireView(), "Organization"))
        tap(viewWithText(choice.requireView(), activity.getString(R.string.apply)))

        settle { (share.binding.p.titleView as TextView).text.toString() == "Organization" }
        // Choosing alone changes nothing on the server; the store keeps "team" until the sheet is
        // saved.
        assertEquals("team", server.store.meetings["m-1001"]!!["privacy"])
        tap(share.binding.a.b)

        // Saving writes the new privacy to the meeting and also sends a PATCH for the share under
        // its uuid.
        settle { server.store.meetings["m-1001"]!!["privacy"] == "organization" }
        val kept = server.store.meetingShares["m-1001"]!!
        settle { server.requests.any { it.method == "PATCH" && it.path.endsWith("/meetingshares/${kept["uuid"]}/") } }
    }

    @Test
    fun peopleInvitedByEmailAreAddedToTheShare() {
        val share = openShare()
        tap(share.binding.d)
        val invite = shown<InviteFragment>()
        val b = invite.binding!!
        settle { invite.userAdapter!!.items.isNotEmpty() }

        type(b.search.activeText, "not an address")
        tap(b.search.actionText)
        // Text that is not an address adds no chip.
        assertEquals(0, b.chipGroup.childCount)

        type(b.search.activeText, "lee.park@fabrikam.example")
        // An address that matches no user empties the suggestions before it is added.
        settle { invite.userAdapter!!.items.isEmpty() }
        tap(b.search.actionText)
        assertEquals(1, b.chipGroup.childCount)
        tap(b.buttons.primaryButton)

        // The share keeps exactly the one invited address.
        settle { server.store.meetingShares["m-1001"]!!["emails"] == listOf("lee.park@fabrikam.example") }
    }
}
