package com.pritara.android.domains.repositories

import state.LoadResult
import state.LoadResult.Success
import kotlinx.coroutines.flow.FlowCollector

/**
 * If notes(uuid) throws, nothing is emitted and the exception propagates.
 */
suspend fun Repository.notesFlow(collector: FlowCollector<LoadResult<*>>, uuid: String) {
  val response = remoteSource.pritaraApi.notes(uuid)
  // The notes tab shows one HTML page: the meeting's notes, in the order the server lists them.
  collector.emit(Success(response.joinToString("") { it.html.orEmpty() }))
}
