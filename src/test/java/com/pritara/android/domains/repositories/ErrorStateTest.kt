/*
 * Two repository calls are run to their first emitted LoadResult: deep links to a meeting out of
 * reach, to one that doesn't exist and to one the user may see, and a meeting list asked of a port
 * where nothing listens.
 */
package com.pritara.android.domains.repositories

import com.pritara.android.AppTest
import com.pritara.android.domains.models.DetailsParams
import com.pritara.android.domains.models.MeetingParams
import com.pritara.android.screens.entities.DetailsEntity
import com.pritara.android.screens.enums.PlayFlow
import java.net.ServerSocket
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import state.LoadResult

/** Error answers become the states the screens read (a refused token: SessionTest; a page past the end: ListQueryTest). */
class ErrorStateTest : AppTest() {

    /**
     * Takes only the first emission; a first state other than Success fails the cast rather than
     * an assertion.
     */
    private fun openLink(uuid: String): DetailsEntity = runBlocking {
        val params = DetailsParams(meetingUuid = uuid, deepLinkUrl = "https://app.example/meetings/$uuid", playFlow = PlayFlow.DEEPLINK)
        (repository.getDetails(params).first() as LoadResult.Success<*>).data as DetailsEntity
    }

    @Test
    fun aLinkToAMeetingOutOfReachSaysWhy() {
        signIn("ana")
        openLink("m-1002").let {
            assertTrue(it.blocked)
            assertFalse(it.notFound)
            assertNull(it.meetingEntity)
        }
        openLink("m-0404").let {
            assertTrue(it.notFound)
            assertFalse(it.blocked)
        }
        assertEquals("m-1003", openLink("m-1003").meetingEntity?.uuid)
    }

    @Test
    fun noAnswerMeansOffline() {
        val port = ServerSocket(0).use { it.localPort }
        System.setProperty("pritara.api.url", "https://127.0.0.1:$port/")
        try {
            assertEquals(LoadResult.Offline, runBlocking { repository.meetings(null, MeetingParams(1, 1), false, false).first() })
        } finally {
            System.setProperty("pritara.api.url", baseUrl)
        }
    }
}
