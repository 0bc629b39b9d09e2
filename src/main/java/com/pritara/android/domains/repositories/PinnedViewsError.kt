/*
 * Passes a failure from the pinned views flow to the collector's emitError.
 */
package com.pritara.android.domains.repositories

import kotlinx.coroutines.flow.FlowCollector
import state.LoadResult.Success

internal suspend fun Repository.pinnedViewsError(
    collector: FlowCollector<*>,
    e: Throwable
) {
    collector.emitError(e)
}
