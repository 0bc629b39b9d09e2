/*
 * Fetches the playlists for the ALL tab by sending the tab's API filter and the params, as a query
 * map, to the v2 playlists endpoint.
 */
package com.pritara.android.domains.repositories

import com.pritara.android.domains.models.PlaylistParams
import com.pritara.android.domains.models.Playlists
import com.pritara.android.screens.enums.TabType
import io.sentry.config.asMap

internal suspend fun Repository.allPlaylistsDefer(params: PlaylistParams): Playlists {
    val filterString = apiFilter(TabType.ALL)
    val queryParams = params.asMap()
    return remoteSource.pritaraApi.playlists(
        "v2",
        filterString,
        queryParams
    )
}
