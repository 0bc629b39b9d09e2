/*
 * Fetches outcomes for orgId via pritaraApi and emits the response as Success; a throw emits
 * nothing.
 */
package com.pritara.android.domains.repositories

import state.LoadResult
import kotlinx.coroutines.flow.FlowCollector
import state.LoadResult.Success

internal suspend fun Repository.purposeOutcomesFlow(
    collector: FlowCollector<LoadResult<*>>,
    orgId: String
) {
    val response = remoteSource.pritaraApi.purposeOutcomes(orgId)
    collector.emit(Success(response))
}
