/*
 * Requests recentSearches() without parameters and emits the result as one Success; failures
 * propagate to the caller.
 */
package com.pritara.android.domains.repositories

import state.LoadResult
import kotlinx.coroutines.flow.FlowCollector
import state.LoadResult.Success

internal suspend fun Repository.recentSearchesFlow(
    collector: FlowCollector<LoadResult<*>>
) {
    val response = remoteSource.pritaraApi.recentSearches()
    collector.emit(Success(response))
}
