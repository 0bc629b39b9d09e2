/*
 * Fetches participants for a uuid and emits the raw response as Success; call errors propagate
 * uncaught.
 */
package com.pritara.android.domains.repositories

import state.LoadResult
import state.LoadResult.Success
import kotlinx.coroutines.flow.FlowCollector

suspend fun Repository.participantsFlow(collector: FlowCollector<LoadResult<*>>, uuid: String) {
  val response = remoteSource.pritaraApi.participants(uuid)
  collector.emit(Success(response))
}
