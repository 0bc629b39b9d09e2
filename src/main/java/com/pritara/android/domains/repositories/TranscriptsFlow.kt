/*
 * Fetches the transcripts for one meeting uuid from the remote API and emits the result wrapped in
 * Success.
 */
package com.pritara.android.domains.repositories

import kotlinx.coroutines.flow.FlowCollector
import state.LoadResult.Success

internal suspend fun Repository.transcriptsFlow(collector: FlowCollector<Success<*>>, uuid: String) {
    val transcripts = remoteSource.pritaraApi.transcripts(uuid)
    collector.emit(Success(transcripts))
}
