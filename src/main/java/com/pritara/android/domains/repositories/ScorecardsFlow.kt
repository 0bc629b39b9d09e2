/*
 * Wraps the scorecards API call in a flow that emits one Success.
 */
package com.pritara.android.domains.repositories

import state.LoadResult.Success
import kotlinx.coroutines.flow.flow

/**
 * There is no catch here, so exceptions reach the collector.
 */
internal fun Repository.scorecardsFlow(uuid: String) = flow {
    emit(Success(
        remoteSource.pritaraApi.scorecards(uuid)
    ))
}
