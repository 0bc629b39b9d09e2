/*
 * Reports a failed meeting deletion to the collector by delegating to emitError.
 */
package com.pritara.android.domains.repositories

import kotlinx.coroutines.flow.FlowCollector
import state.LoadResult

suspend fun Repository.deleteMeetingError(
    collector: FlowCollector<LoadResult<Boolean>>,
    e: Throwable,
) {
    emitError(collector, e)
}
