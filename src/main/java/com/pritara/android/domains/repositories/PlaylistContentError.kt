/*
 * Handles a failure from the playlist content flow by passing the throwable to the collector's
 * emitError, typed to the same Success pair.
 */
package com.pritara.android.domains.repositories

import com.pritara.android.domains.models.Playlist
import com.pritara.android.domains.models.PlaylistsContent
import kotlinx.coroutines.flow.FlowCollector
import state.LoadResult.Success

internal suspend fun Repository.playlistContentError(
    collector: FlowCollector<Success<Pair<Playlist, PlaylistsContent>>>,
    e: Throwable
) {
    collector.emitError(e)
}
