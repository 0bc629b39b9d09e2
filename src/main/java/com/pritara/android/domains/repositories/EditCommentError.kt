/*
 * Reports a failed comment edit to the collector by passing the throwable to emitError.
 */
package com.pritara.android.domains.repositories

import com.pritara.android.domains.models.Comment
import kotlinx.coroutines.flow.FlowCollector
import state.LoadResult

suspend fun Repository.editCommentError(
    collector: FlowCollector<LoadResult<Comment>>,
    e: Throwable,
) {
    emitError(collector, e)
}
