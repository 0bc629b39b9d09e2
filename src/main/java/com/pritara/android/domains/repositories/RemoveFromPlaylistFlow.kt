/*
 * Wraps the playlist-removal API call in a flow that emits a single Success.
 */
package com.pritara.android.domains.repositories

import state.LoadResult.Success
import com.pritara.android.domains.models.PlaylistPayload
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

internal fun Repository.removeFromPlaylist(payload: PlaylistPayload) = flow {
    // If the call throws, this emit is skipped and the error goes to removeFromPlaylistError.
    emit(Success(
        remoteSource.pritaraApi.removeFromPlaylist(payload)
    ))
}.catch { removeFromPlaylistError(this, it) }
