package com.pritara.android.domains.repositories

import com.pritara.android.AppTest
import com.pritara.android.domains.models.CreatePlaylistPayload
import com.pritara.android.domains.models.MeetingParams
import com.pritara.android.domains.models.Meetings
import com.pritara.android.domains.models.PlaylistParams
import com.pritara.android.domains.models.Playlists
import com.pritara.android.screens.enums.TabType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import state.LoadResult

/** What the lists send (page, filters, search, time window) reaches the server and shapes the answer. */
class ListQueryTest : AppTest() {

    /**
     * Reduces a meeting list to its uuids in the order the server gave, so the assertions check
     * order as well as membership.
     */
    private fun meetings(type: TabType?, params: MeetingParams, calls: Boolean, search: Boolean): List<String?> = runBlocking {
        val result = repository.meetings(type, params, calls, search).first()
        ((result as LoadResult.Success<*>).data as Meetings).results.map { it.uuid }
    }

    @Test
    fun meetingFiltersReachTheServerAndShapeTheList() {
        signIn("ana")

        assertEquals(listOf("m-2001", "m-1004", "m-1003", "m-1001"), meetings(null, MeetingParams(1, 1, search = "contoso"), false, true))
        val search = lastRequest("/api/v2/meetings/filter_search/")
        // The search goes out to filter_search with page and flags in the query and search_history
        // in the JSON body.
        assertEquals(mapOf("page" to "1", "page_size" to "7", "skip_count" to "true", "source" to "mobile"), search.params())
        assertTrue(search.body, search.body.contains("\"search_history\":true"))

        assertEquals(listOf("m-1004"), meetings(TabType.ALL, MeetingParams(1, 1), true, false))

        // A tab's list with an end bound takes the meetings that ended by then.
        assertEquals(listOf("m-1001", "m-1005"), meetings(TabType.ALL, MeetingParams(1, 1, end = "2024-05-10T00:00:00Z"), false, false))
    }

    @Test
    fun playlistPagesFollowThePageNumber() = runBlocking {
        signIn("chen")
        val org = repository.sessionState.userProfile!!.organizationId
        for (i in 1..11) repository.createPlaylist(CreatePlaylistPayload("Paging $i", "private", org)).first()
        repository.createPlaylist(CreatePlaylistPayload("Other", "private", org)).first()

        // The search term carries spaces on both sides; the recorded query expects it trimmed to
        // paging.
        fun page(n: Int) = runBlocking { repository.playlists(PlaylistParams(n, TabType.MY, " paging ")).first() }
        val first = (page(1) as LoadResult.Success<*>).data as Playlists
        assertEquals(10, first.results!!.size)
        assertNotNull(first.next)
        assertEquals(mapOf("page" to "1", "search" to "paging"), lastRequest("/api/v2/playlist/me/").params())
        val second = (page(2) as LoadResult.Success<*>).data as Playlists
        // Ten on the first page and one on the second: a set of eleven uuids shows that no
        // playlist came on both pages.
        assertEquals(11, (first.results!! + second.results!!).map { it.uuid }.toSet().size)
        assertNull(second.next)
        // A page past the end is an error answer, shown with its message.
        assertEquals(LoadResult.DownloadsError("Not Found"), page(3))
    }
}
