package com.pritara.android.domains.repositories

import state.LoadResult
import state.LoadResult.Success
import kotlinx.coroutines.flow.FlowCollector

/**
 * If notes(uuid) throws, nothing is emitted and the exception propagates.
 */
suspend fun Repository.notesFlow(collector: FlowCollector<LoadResult<*>>, uuid: String) {
  val response = remoteSource.pritaraApi.notes(uuid)
  collector.emit(Success(response))
}
