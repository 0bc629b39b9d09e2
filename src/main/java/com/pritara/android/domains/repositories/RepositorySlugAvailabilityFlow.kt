/*
 * Sends the caller's scheduler payload to the slug availability endpoint and emits the untyped
 * response as a single Success value.
 */
package com.pritara.android.domains.repositories

import state.LoadResult.Success
import com.pritara.android.domains.models.SchedulerPayload
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun Repository.slugAvailabilityFlow(
    collector: FlowCollector<Success<Any?>>,
    payload: SchedulerPayload
) = collector.emit(
    value = Success(
        data = remoteSource.pritaraApi.slugAvailability(
            payload = payload
        )
    )
)
