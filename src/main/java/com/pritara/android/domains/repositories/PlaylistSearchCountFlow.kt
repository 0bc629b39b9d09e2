/*
 * Builds playlist counts for four tabs by running four requests in parallel on ioDispatcher inside
 * one coroutineScope, then emitting one PlaylistSearchCount. The scope waits for all of its
 * children. If one request throws, the others are cancelled, nothing is emitted, and the exception
 * leaves this function.
 */
package com.pritara.android.domains.repositories

import state.LoadResult.Success
import com.pritara.android.domains.models.PlaylistParams
import com.pritara.android.screens.entities.PlaylistSearchCount
import com.pritara.android.screens.enums.TabType
import io.sentry.config.asMap
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun Repository.playlistSearchCountFlow(
    collector: FlowCollector<Success<PlaylistSearchCount>>,
    params: PlaylistParams
) = coroutineScope {
    val myDefer = async(ioDispatcher) {
        myPlaylistsDefer(params)
    }
    val allDefer = async(ioDispatcher) {
        allPlaylistsDefer(params)
    }
    // The teammate count calls the API directly, using the TEAMMATE filter.
    val teamDefer = async(ioDispatcher) {
        val filter = apiFilter(TabType.TEAMMATE)
        remoteSource.pritaraApi.playlists("v2", filter, params.asMap())
    }
    val subscribedDefer = async(ioDispatcher) {
        subscribedPlaylistsDefer(params)
    }

    // Each await suspends until its request finishes, and a null count becomes 0.
    collector.emit(
        Success(
            PlaylistSearchCount(
                myCount = myDefer.await().count ?: 0,
                allCount = allDefer.await().count ?: 0,
                teamCount = teamDefer.await().count ?: 0,
                subscribedCount = subscribedDefer.await().count ?: 0
            )
        )
    )
}
