/*
 * Requests managed schedulers with the params turned into a query map by asMap(false, true). The
 * response is emitted as Success without checking its status.
 */
package com.pritara.android.domains.repositories

import state.LoadResult
import com.pritara.android.domains.models.SchedulerParams
import io.sentry.config.asMap
import kotlinx.coroutines.flow.FlowCollector
import state.LoadResult.Success

internal suspend fun Repository.managedSchedulersFlow(
    collector: FlowCollector<LoadResult<*>>,
    params: SchedulerParams
) {
    val response = remoteSource.pritaraApi.managedSchedulers(
        params.asMap(false, true)
    )
    collector.emit(Success(response))
}
