/*
 * Logs a lazy filter failure as a ServerError through Timber, then emits IdleState instead of an
 * error result.
 */
package com.pritara.android.domains.repositories

import state.LoadResult
import com.pritara.android.crashlytics.ServerError
import state.LoadResult.IdleState
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal suspend fun FlowCollector<LoadResult<Nothing>>.onLazyFiltersError(error: Throwable) {
    Timber.e(ServerError(error))
    emit(IdleState)
}
