package com.pritara.android.domains.repositories

import kotlinx.coroutines.flow.FlowCollector

private suspend fun Repository.purposeOutcomesError(
    collector: FlowCollector<Any?>,
    e: Throwable
) {
    // Failures go through the shared emitError, passing the caller's collector unchanged.
    emitError(collector, e)
}
