/*
 * Fetches shared schedulers using a fixed option map and type list, and emits the raw response,
 * typed as Any?, wrapped in Success.
 */
package com.pritara.android.domains.repositories

import state.LoadResult.Success
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun Repository.sharedSchedulersFlow(
    collector: FlowCollector<Success<Any?>>
) {
    collector.emit(
        value = Success(
            remoteSource.pritaraApi.sharedSchedulers(
                options = hashMapOf<String, Any>("o" to "-created"),
                types = listOf(2, 3)
            )
        )
    )
}
