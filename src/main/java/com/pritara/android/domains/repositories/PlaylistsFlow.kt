/*
 * Fetches playlists for the requested tab and emits the response wrapped in Success.
 */
package com.pritara.android.domains.repositories

import state.LoadResult.Success
import com.pritara.android.domains.models.PlaylistParams
import com.pritara.android.domains.models.Playlists
import io.sentry.config.asMap
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun Repository.playlistsFlow(
    collector: FlowCollector<Success<Playlists>>,
    params: PlaylistParams
) {
    // Short pause before a search request
    if (!params.search.isNullOrBlank()) {
        // If the coroutine is cancelled during this wait, delay throws and no request is sent.
        delay(500)
    }

    // The tab type in params selects the API filter.
    val filter = apiFilter(params.type)
    collector.emit(
        Success(
            remoteSource.pritaraApi.playlists(
                "v2",
                filter,
                params.asMap()
            )
        )
    )
}
