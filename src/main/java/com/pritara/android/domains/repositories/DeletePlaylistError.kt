/*
 * Reports a failed playlist deletion to the collector by delegating to emitError.
 */
package com.pritara.android.domains.repositories

import kotlinx.coroutines.flow.FlowCollector
import state.LoadResult

suspend fun Repository.deletePlaylistError(
    collector: FlowCollector<LoadResult<Boolean>>,
    e: Throwable,
) {
    emitError(collector, e)
}
