/*
 * Posts the playlist payload to the remote API and emits its untyped response wrapped in Success;
 * if the call throws, nothing is emitted and the exception reaches the caller.
 */
package com.pritara.android.domains.repositories

import com.pritara.android.domains.models.PlaylistPayload
import kotlinx.coroutines.flow.FlowCollector
import state.LoadResult.Success

internal suspend inline fun Repository.emitAddToPlaylist(
    payload: PlaylistPayload,
    collector: FlowCollector<Success<Any?>>,
) {
    val addToPlaylistResponse = remoteSource.pritaraApi.addToPlaylist(
        payload,
    )
    collector.emit(Success(addToPlaylistResponse))
}
