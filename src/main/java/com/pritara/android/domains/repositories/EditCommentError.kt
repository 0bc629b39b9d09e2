package com.pritara.android.domains.repositories

import kotlinx.coroutines.flow.FlowCollector
import responses.WrappedResponse

suspend fun Repository.editCommentError(
    collector: FlowCollector<WrappedResponse<SavedComment>>,
    e: Throwable,
) {
    // Forwards straight to emitError. No cached comments are cleared.
    emitError(collector, e)
}
