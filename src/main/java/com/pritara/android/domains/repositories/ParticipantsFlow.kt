package com.pritara.android.domains.repositories

import results.Success
import kotlinx.coroutines.flow.FlowCollector

/**
 * If participants(uuid) throws, nothing is emitted and the exception propagates.
 */
suspend fun Repository.participantsFlow(collector: FlowCollector<Any>, uuid: String) {
  val response = remoteSource.pritaraApi.participants(uuid)
  collector.emit(Success(response))
}
