package com.pritara.android.screens.meetings.details.transcript

import kotlinx.coroutines.delay

/**
 * Runs the search after a 500 ms delay.
 */
suspend fun performSearchAfterDelay(fragment: TranscriptSearchFragment) {
    // Cancelling the coroutine during this 500 ms wait skips the search.
    delay(500)
    TranscriptSearchFragment.performSearch(fragment)
}
