package com.pritara.android.domains.repositories

import kotlinx.coroutines.flow.FlowCollector
import state.LoadResult

suspend fun Repository.editCommentError(
    collector: FlowCollector<LoadResult<SavedComment>>,
    e: Throwable,
) {
    // Forwards straight to emitError. No cached comments are cleared.
    emitError(collector, e)
}
