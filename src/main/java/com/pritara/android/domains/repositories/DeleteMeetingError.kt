package com.pritara.android.domains.repositories

import kotlinx.coroutines.flow.FlowCollector
import responses.WrappedResponse

suspend fun Repository.deleteMeetingError(
    collector: FlowCollector<WrappedResponse<Boolean>>,
    e: Throwable,
) {
    // Unlike detailsError, no cached session state is cleared before emitting.
    emitError(collector, e)
}
