package com.pritara.android.domains.repositories

import kotlinx.coroutines.flow.FlowCollector
import state.LoadResult

suspend fun Repository.detailsError(
    collector: FlowCollector<LoadResult<*>>,
    e: Throwable,
) {
    // Drop the cached meeting details before reporting the error
    sessionState.apply {
        details = null
        comments = null
        meetingPlaylists.clear()
        playlists = null
    }
    // Cleared first, so collectors never see the error alongside stale details, comments or
    // playlists.
    emitError(collector, e)
}
