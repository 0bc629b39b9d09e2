/*
 * Requests an upload URL, passing null, and emits the response wrapped in Success to the
 * collector.
 */
package com.pritara.android.domains.repositories

import kotlinx.coroutines.flow.FlowCollector
import state.LoadResult.Success

internal suspend fun Repository.uploadUrlFlow(
    collector: FlowCollector<Success<*>>
) {
    remoteSource.pritaraApi.getUploadUrl(null).let { uploadUrl ->
        collector.emit(Success(uploadUrl))
    }
}
