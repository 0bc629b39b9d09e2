package com.pritara.android.domains.repositories

import kotlinx.coroutines.flow.FlowCollector
import responses.WrappedResponse

suspend fun Repository.detailsError(
    collector: FlowCollector<WrappedResponse<*>>,
    e: Throwable,
) {
    // Drop the cached meeting details before reporting the error
    sessionState.apply {
        details = null
        commentsResponse = null
        meetingPlaylists = null
        playistResponse = null
    }
    // Cleared first, so collectors never see the error alongside stale details, comments or
    // playlists.
    emitError(collector, e)
}
