/*
 * Hands the given Throwable and collector directly to emitError, unchanged.
 */
package com.pritara.android.domains.repositories

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun Repository.recordingError(
    collector: FlowCollector<*>,
    e: Throwable
) {
    emitError(collector, e)
}
