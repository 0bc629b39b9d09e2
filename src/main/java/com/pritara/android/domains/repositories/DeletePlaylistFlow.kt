/*
 * Deletes a playlist remotely and emits the call's success flag wrapped in Success.
 */
package com.pritara.android.domains.repositories

import kotlinx.coroutines.flow.FlowCollector
import state.LoadResult.Success
import state.LoadResult

suspend fun Repository.deletePlaylistFlow(
    collector: FlowCollector<LoadResult<*>>,
    uuid: String,
) {
    // A failure emits Success(false) without logging.
    collector.emit(
        Success(
            remoteSource.pritaraApi.deletePlaylist(
                uuid,
            ).isSuccessful,
        ),
    )
}
