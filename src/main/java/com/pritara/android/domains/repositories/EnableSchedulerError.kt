package com.pritara.android.domains.repositories

import kotlinx.coroutines.flow.FlowCollector
import responses.WrappedResponse

suspend fun Repository.enableSchedulerError(
    collector: FlowCollector<WrappedResponse<Scheduler>>,
    e: Throwable,
) {
    // Forwards to emitError only. No scheduler state is cleared here.
    emitError(collector, e)
}
