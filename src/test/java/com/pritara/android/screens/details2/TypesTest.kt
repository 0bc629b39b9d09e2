/*
 * Opens a meeting's details, taps its type chip to bring up TypeFragment and picks DEMO. The test
 * then checks three things: the chip's new text, the meeting_type stored on the server for m-1001,
 * and that the picker has closed.
 */
package com.pritara.android.screens.details2

import com.pritara.android.screens.viewWithText
import com.pritara.android.screens.tap
import com.pritara.android.screens.openMeeting
import com.pritara.android.screens.shown
import android.widget.TextView
import com.pritara.android.screens.meetings.details.types.TypeFragment
import org.junit.Assert.assertEquals
import org.junit.Test

/** A meeting's type, picked from the type chip of its details screen. */
class TypesTest : MeetingChangeTest() {

    @Test
    fun aMeetingGetsAnotherType() {
        val details = openMeeting("Contoso discovery call")
        assertEquals("DISCOVERY", details.binding!!.purpose.text.toString())

        tap(details.binding!!.purpose)
        val types = shown<TypeFragment>()
        // The picker's rows appear only after its load answers, so the test waits for a DEMO
        // TextView before tapping it.
        settle { views(types.requireView()).any { it is TextView && it.text.toString() == "DEMO" } }
        tap(viewWithText(types.requireView(), "DEMO"))

        settle { details.binding!!.purpose.text.toString() == "DEMO" }
        // The chip shows the label DEMO, while the server record holds mt-demo.
        assertEquals("mt-demo", server.store.meetings["m-1001"]!!["meeting_type"])
        settle { !types.isAdded }
    }
}
