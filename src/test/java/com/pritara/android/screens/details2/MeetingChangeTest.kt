package com.pritara.android.screens.details2

import com.pritara.android.screens.ScreenTest
import org.junit.After
import org.junit.Before

/** Tests that change the stand-in's meeting m-1001 (the server outlives each test): it is given back as it was, unshared. */
abstract class MeetingChangeTest : ScreenTest() {

    private lateinit var meeting: Map<String, Any?>

    @Before
    fun keepMeeting() {
        meeting = HashMap(server.store.meetings["m-1001"]!!)
    }

    @After
    fun restoreMeeting() {
        server.store.meetings["m-1001"]!!.apply { clear(); putAll(meeting) }
        server.store.meetingShares.remove("m-1001")
    }
}
