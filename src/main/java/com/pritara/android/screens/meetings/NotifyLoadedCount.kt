/*
 * After a 21 ms delay, smooth-scrolls the list to the adapter's item count; skipped when there is
 * no adapter.
 */
package com.pritara.android.screens.meetings

import kotlinx.coroutines.delay

internal suspend fun MeetingFragment.notifyLoadedCount() {
    delay(21)

    meetingsAdapter?.items?.size?.let { binding!!.recyclerView.smoothScrollToPosition(it) }
}
