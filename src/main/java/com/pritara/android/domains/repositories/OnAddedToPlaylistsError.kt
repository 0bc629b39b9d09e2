package com.pritara.android.domains.repositories

import com.pritara.android.crashlytics.ServerError
import kotlinx.coroutines.flow.FlowCollector
import state.LoadResult.Success
import timber.log.Timber

// Logs the failure and falls back to an empty list.
internal suspend inline fun onAddedToPlaylistsError(
    collector: FlowCollector<Success<Any>>,
    e: Throwable,
) {
    Timber.e(ServerError(e))
    // Wrapped in Success, not an error, so collectors get an empty result instead of a failure.
    collector.emit(Success(emptyList<Any>()))
}
