/*
 * Passes a caught error and its collector straight to emitError.
 */
package com.pritara.android.domains.repositories

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun Repository.postCommentError(
    collector: FlowCollector<*>,
    e: Throwable
) {
    emitError(collector, e)
}
