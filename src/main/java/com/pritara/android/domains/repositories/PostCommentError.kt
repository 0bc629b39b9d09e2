package com.pritara.android.domains.repositories

import kotlinx.coroutines.flow.FlowCollector

/**
 * Failures go through the shared emitError, like every other request in this package.
 */
private suspend fun Repository.postCommentError(
    collector: FlowCollector<Any?>,
    e: Throwable
) {
    emitError(collector, e)
}
