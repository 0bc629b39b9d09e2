/*
 * Calls purposes() with no arguments and emits its response as a single Success; exceptions
 * propagate.
 */
package com.pritara.android.domains.repositories

import state.LoadResult
import kotlinx.coroutines.flow.FlowCollector
import state.LoadResult.Success

internal suspend fun Repository.purposesFlow(
    collector: FlowCollector<LoadResult<*>>
) {
    val response = remoteSource.pritaraApi.purposes()
    collector.emit(Success(response))
}
