package com.pritara.android.domains.repositories

import kotlinx.coroutines.flow.FlowCollector
import responses.WrappedResponse

suspend fun Repository.deletePlaylistError(
    collector: FlowCollector<WrappedResponse<Boolean>>,
    e: Throwable,
) {
    // Forwards straight to emitError, leaving session state untouched.
    emitError(collector, e)
}
