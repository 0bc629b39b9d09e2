/*
 * Covers the privacy icon on a meeting's details screen in two cases. The owner picks Organization
 * in VisibilityChangeFragment, and both the icon's PrivacySettingEntity tag and the server record
 * move from team to organization. A user who does not own the meeting gets the no_visible toast
 * instead, no dialog opens and the server record stays team.
 */
package com.pritara.android.screens.details2

import com.pritara.android.screens.viewWithText
import com.pritara.android.screens.tap
import com.pritara.android.screens.openMeeting
import com.pritara.android.screens.shown
import com.pritara.android.R
import com.pritara.android.screens.entities.PrivacySettingEntity
import com.pritara.android.screens.meetings.details.visibility.VisibilityChangeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** Changing who can see a meeting, from the privacy icon of its details screen. */
class VisibilityTest : MeetingChangeTest() {

    @Test
    fun theOwnerOpensTheMeetingToTheOrganization() {
        val details = openMeeting("Contoso discovery call")
        assertEquals("team", (details.binding!!.privacy.tag as PrivacySettingEntity).privacy)

        tap(details.binding!!.privacy)
        val choice = shown<VisibilityChangeFragment>()
        val validate = viewWithText(choice.requireView(), activity.getString(R.string.validate))
        // Validate starts disabled, so it does nothing until a choice is tapped; tapping
        // Organization enables it.
        assertTrue(!validate.isEnabled)
        tap(viewWithText(choice.requireView(), "Organization"))
        assertTrue(validate.isEnabled)
        tap(validate)

        settle { (details.binding!!.privacy.tag as PrivacySettingEntity).privacy == "organization" }
        assertEquals("organization", server.store.meetings["m-1001"]!!["privacy"])
        settle { !choice.isAdded }
    }

    @Test
    fun someoneWhoDoesNotOwnTheMeetingCannotChangeIt() {
        // Opened as another user through the Team Meetings view, so the meeting is visible to them
        // but not theirs.
        val details = openMeeting("Contoso discovery call", "ben", view = "Team Meetings")

        tap(details.binding!!.privacy)

        assertEquals(activity.getString(R.string.no_visible), ShadowToast.getTextOfLatestToast())
        assertTrue(allFragments(activity.supportFragmentManager).none { it is VisibilityChangeFragment })
        assertEquals("team", server.store.meetings["m-1001"]!!["privacy"])
    }
}
