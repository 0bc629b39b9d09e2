/*
 * Routes a caught throwable to a search-results collector by calling emitError, with no other
 * handling.
 */
package com.pritara.android.domains.repositories

import com.pritara.android.domains.models.Searches
import kotlinx.coroutines.flow.FlowCollector
import state.LoadResult

internal suspend fun Repository.searchesErrorHandler(e: Throwable, collector: FlowCollector<LoadResult<Searches>>) {
    collector.emitError(e)
}
