/*
 * Seeds the repository the way the player would, through the same repository calls, then opens the
 * main screen, whose shown child is the watching list. The first test checks the list's order and
 * then resets one row. The second test checks the empty state for a user with nothing started.
 */
package com.pritara.android.screens.meetings.watching

import android.view.View
import com.pritara.android.R
import com.pritara.android.domains.models.DetailsParams
import com.pritara.android.screens.PritaraFragment
import com.pritara.android.screens.entities.DetailsEntity
import com.pritara.android.screens.entities.VideoPlayed
import com.pritara.android.screens.meetings.ListScreenTest
import com.pritara.android.screens.tap
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mappers.toContinueWatching
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.shadows.ShadowLooper
import state.LoadResult

/** Continue Watching, the meetings section's first tab: the meetings the user started, and their reset. */
class ContinueWatchingTest : ListScreenTest() {

    /** What the player keeps while the user watches [uuid]: the meeting, when, and how far it played. */
    private fun watched(uuid: String, on: String, playedMs: Long) = runBlocking {
        // getDetails is cast to Success and its data to DetailsEntity, so any other load result
        // throws here instead of seeding nothing.
        val meeting = (repository.getDetails(DetailsParams(meetingUuid = uuid)).first() as LoadResult.Success<*>).data as DetailsEntity
        // The meeting is stored as watched at the given timestamp, and the flow is collected once
        // with first.
        repository.continueWatching(meeting.meetingEntity!!.toContinueWatching(on, null)).first()
        // The played position in milliseconds is recorded for the same uuid.
        repository.videoPlayed(VideoPlayed(uuid, null, playedMs, 1_800_000)).first()
    }

    private fun open(): WatchingFragment {
        launchTo<PritaraFragment>().let { main ->
            settle { (main.shown() as? WatchingFragment)?.isResumed == true }
            return main.shown() as WatchingFragment
        }
    }

    @Test
    fun startedMeetingsAreListedLastWatchedFirstAndAResetTakesOneOff() {
        signIn("ana")
        watched("m-1001", "2024-06-01T10:00:00.000Z", 60_000)
        // This meeting is given the later timestamp, so it is expected first in the list.
        watched("m-1003", "2024-06-02T10:00:00.000Z", 30_000)
        val watching = open()
        settle { watching.adapter!!.itemCount == 2 }

        val items = watching.adapter!!.snapshot().items
        assertEquals(listOf("Weekly sales sync", "Contoso discovery call"), items.map { it.entity.continueWatching.name })
        assertEquals(View.GONE, watching.binding!!.b.root.visibility)

        // Idling the main looper lets the recycler bind its holders before
        // findViewHolderForAdapterPosition reads position 1.
        ShadowLooper.idleMainLooper()
        val row = watching.binding!!.c.findViewHolderForAdapterPosition(1) as WatchingItemViewHolder
        tap(row.binding.watchingMore)
        tapPopupItem(activity.getString(R.string.action_reset))

        // The row's item is marked not visible right away, and its count is checked only after the
        // wait below.
        assertFalse(items[1].visible)
        settle { runBlocking { repository.localSource.updateNickname("m-1001", null) } == 0L }
        // A reset hides the row instead of removing it, so the rows shown are itemCount minus
        // hiddenCount.
        assertEquals(1, watching.adapter!!.itemCount - watching.adapter!!.hiddenCount)
    }

    @Test
    fun withNothingStartedTheEmptyStateShows() {
        signIn("ben")
        val watching = open()
        settle { watching.binding!!.b.root.visibility == View.VISIBLE }

        assertEquals(View.GONE, watching.binding!!.c.visibility)
    }
}
