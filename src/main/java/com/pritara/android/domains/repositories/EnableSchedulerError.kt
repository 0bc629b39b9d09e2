/*
 * Reports a failed attempt to enable a scheduler to the collector by delegating to emitError.
 */
package com.pritara.android.domains.repositories

import com.pritara.android.domains.models.Scheduler
import kotlinx.coroutines.flow.FlowCollector
import state.LoadResult

suspend fun Repository.enableSchedulerError(
    collector: FlowCollector<LoadResult<Scheduler>>,
    e: Throwable,
) {
    emitError(collector, e)
}
