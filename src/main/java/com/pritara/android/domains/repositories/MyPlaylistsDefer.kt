/*
 * Fetches the playlists for the MY tab: the tab's API filter and the params, turned into a query
 * map, go to the v2 playlists endpoint.
 */
package com.pritara.android.domains.repositories

import com.pritara.android.domains.models.PlaylistParams
import com.pritara.android.domains.models.Playlists
import com.pritara.android.screens.enums.TabType
import io.sentry.config.asMap

internal suspend fun Repository.myPlaylistsDefer(params: PlaylistParams): Playlists {
    val filterString =
        apiFilter(TabType.MY)
    val queryParams = params.asMap()
    return remoteSource.pritaraApi.playlists(
        "v2",
        filterString,
        queryParams
    )
}
