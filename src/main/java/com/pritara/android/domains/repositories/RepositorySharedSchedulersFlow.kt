package com.pritara.android.domains.repositories

import state.LoadResult.Success
import com.segment.analytics.kotlin.core.t_2
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun Repository.sharedSchedulersFlow(
    collector: FlowCollector<Success<Any?>>
) {
    // The sort parameter and id list are fixed, so every call sends an identical request.
    collector.emit(
        value = Success(
            remoteSource.pritaraApi.sharedSchedulers(
                options = hashMapOf<String, Any>("o" to "-created"),
                types = t_2.F(arrayOf(2, 3))
            )
        )
    )
}
