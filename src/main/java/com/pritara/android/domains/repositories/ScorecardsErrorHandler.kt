/*
 * Routes a caught throwable to the given collector by calling emitError on it.
 */
package com.pritara.android.domains.repositories

import com.pritara.android.domains.models.Scorecard
import kotlinx.coroutines.flow.FlowCollector
import state.LoadResult

internal suspend fun Repository.scorecardsErrorHandler(e: Throwable, collector: FlowCollector<*>) {
    collector.emitError(e)
}
