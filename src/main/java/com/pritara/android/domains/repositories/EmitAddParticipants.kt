/*
 * Sends the participant payload list for a uuid to the remote API and emits the untyped response
 * wrapped in Success.
 */
package com.pritara.android.domains.repositories

import com.pritara.android.domains.models.ParticipantPayload
import kotlinx.coroutines.flow.FlowCollector
import state.LoadResult.Success

internal suspend inline fun Repository.emitAddParticipants(
    uuid: String,
    payload: List<ParticipantPayload>,
    collector: FlowCollector<Success<Any?>>,
) {
    // If this call throws, the exception reaches the caller and no value is emitted.
    val response = remoteSource.pritaraApi.addParticipants(uuid, payload)
    collector.emit(Success(response))
}
