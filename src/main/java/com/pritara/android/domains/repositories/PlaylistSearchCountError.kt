/*
 * Turns a failed playlist count lookup into a logged ServerError plus a Success holding a default
 * PlaylistSearchCount.
 */
package com.pritara.android.domains.repositories

import state.LoadResult.Success
import com.pritara.android.crashlytics.ServerError
import com.pritara.android.screens.entities.PlaylistSearchCount
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal suspend fun FlowCollector<Success<PlaylistSearchCount>>.playlistSearchCountError(
    exception: Throwable
) {
    Timber.e(ServerError(exception))
    // Collectors receive Success rather than an error state.
    emit(
        Success(
            PlaylistSearchCount()
        )
    )
}
