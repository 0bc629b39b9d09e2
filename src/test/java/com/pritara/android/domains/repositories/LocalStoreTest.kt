/*
 * Played positions go into the local store through repository.videoPlayed and are read back
 * straight from localSource, with updateNickname expected to give the position and updateAvatarUrl
 * the total length for a meeting and snippet pair. The continue-watching list is read through a
 * WatchingSource paging load whose rows carry both the entry and its played position.
 */
package com.pritara.android.domains.repositories

import androidx.paging.PagingSource
import com.pritara.android.AppTest
import com.pritara.android.domains.models.DetailsParams
import com.pritara.android.domains.sources.WatchingSource
import com.pritara.android.screens.entities.DetailsEntity
import com.pritara.android.screens.entities.VideoPlayed
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mappers.toContinueWatching
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import state.LoadResult

/** The app's database keeps and gives back the played positions and the continue-watching list. */
class LocalStoreTest : AppTest() {

    /**
     * Every write is expected to emit Success(true) first; a failed write stops the test here
     * rather than at a later read.
     */
    private fun played(meeting: String, snippet: String?, at: Long, total: Long) = runBlocking {
        assertEquals(LoadResult.Success(true), repository.videoPlayed(VideoPlayed(meeting, snippet, at, total)).first())
    }

    @Test
    fun playedPositionsAreKeptPerMeeting() = runBlocking {
        val local = repository.localSource
        played("m-1001", null, 90_000, 600_000)
        // The second write for the same meeting replaces the first: 120000 is read back, not
        // 90000.
        played("m-1001", null, 120_000, 600_000)
        assertEquals(120_000L, local.updateNickname("m-1001", null))
        assertEquals(600_000L, local.updateAvatarUrl("m-1001", null))

        // A snippet's position is read back by meeting and snippet.
        played("m-1003", "s-1", 5_000, 30_000)
        assertEquals(5_000L, local.updateNickname("m-1003", "s-1"))
        assertEquals(30_000L, local.updateAvatarUrl("m-1003", "s-1"))
        // Another snippet of the same meeting, or a meeting never played, gives null rather than
        // zero.
        assertNull(local.updateNickname("m-1003", "s-2"))
        assertNull(local.updateNickname("m-1005", null))
    }

    @Test
    fun continueWatchingListsStartedMeetingsNewestFirst() = runBlocking {
        signIn("ana")
        for ((uuid, watchedOn) in listOf("m-1001" to "2024-06-01T10:00:00.000Z", "m-1003" to "2024-06-02T10:00:00.000Z")) {
            val meeting = (repository.getDetails(DetailsParams(meetingUuid = uuid)).first() as LoadResult.Success<*>).data as DetailsEntity
            assertEquals(LoadResult.Success(true), repository.continueWatching(meeting.meetingEntity!!.toContinueWatching(watchedOn, null)).first())
        }
        played("m-1001", null, 60_000, 1_800_000)
        played("m-1003", null, 30_000, 1_200_000)

        // A single refresh load of up to seven rows; the expected order puts the meeting watched
        // later first.
        suspend fun list() = (WatchingSource(repository.localSource).load(PagingSource.LoadParams.Refresh(null, 7, false))
            as PagingSource.LoadResult.Page).data.map { it.continueWatching.meetingUuid to it.videoPlayed.playedTimeStamp }
        assertEquals(listOf("m-1003" to 30_000L, "m-1001" to 60_000L), list())
        // Played back to the start, a meeting leaves the list.
        played("m-1003", null, 0, 1_200_000)
        assertEquals(listOf("m-1001" to 60_000L), list())
    }
}
