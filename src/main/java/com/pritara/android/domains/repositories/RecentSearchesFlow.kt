package com.pritara.android.domains.repositories

import kotlinx.coroutines.flow.FlowCollector
import state.LoadResult.Success

private suspend fun Repository.recentSearchesFlow(
    collector: FlowCollector<Any?>
) {
    // The request runs before the emit, so a thrown error skips Success entirely.
    val response = remoteSource.pritaraApi.recentSearches()
    collector.emit(Success(response))
}
