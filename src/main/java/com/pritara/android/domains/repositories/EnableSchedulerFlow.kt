/*
 * Enables a scheduler remotely by its uuid and payload, then emits the returned Scheduler as a
 * Success.
 */
package com.pritara.android.domains.repositories

import com.pritara.android.domains.models.Scheduler
import com.pritara.android.domains.models.SchedulerPayload
import kotlinx.coroutines.flow.FlowCollector
import state.LoadResult.Success
import state.LoadResult

suspend fun Repository.enableSchedulerFlow(
    collector: FlowCollector<LoadResult<Scheduler>>,
    schedulerUuid: String,
    payload: SchedulerPayload,
) {
    // Nothing is emitted if enableScheduler throws; the exception leaves this function.
    collector.emit(
        Success(
            remoteSource.pritaraApi.enableScheduler(
                schedulerUuid,
                payload,
            ),
        ),
    )
}
