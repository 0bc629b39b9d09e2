package com.pritara.android.domains.repositories

import com.pritara.android.domains.models.SchedulerParams
import io.sentry.config.asMap
import kotlinx.coroutines.flow.FlowCollector
import state.LoadResult.Success

internal suspend fun Repository.managedSchedulersFlow(
    collector: FlowCollector<Any>,
    params: SchedulerParams
) {
    val response = remoteSource.pritaraApi.managedSchedulers(
        params.asMap(false, true)
    )
    // Emitted as Success for any HTTP status, so the response itself carries the outcome.
    collector.emit(Success(response))
}
