package com.pritara.android.domains.repositories

import kotlinx.coroutines.flow.FlowCollector
import state.LoadResult.Success

private suspend fun Repository.purposesFlow(
    collector: FlowCollector<Any?>
) {
    // The request runs before the emit, so a thrown error skips Success entirely.
    val response = remoteSource.pritaraApi.purposes()
    collector.emit(Success(response))
}
