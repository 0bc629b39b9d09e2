/*
 * Fetches the playlists for the SUBSCRIBED tab: the params become a query map and go with the
 * tab's API filter to the v2 playlists endpoint.
 */
package com.pritara.android.domains.repositories

import com.pritara.android.domains.models.PlaylistParams
import com.pritara.android.domains.models.Playlists
import com.pritara.android.screens.enums.TabType
import io.sentry.config.asMap

internal suspend fun Repository.subscribedPlaylistsDefer(params: PlaylistParams): Playlists {
    val queryParams = params.asMap()
    val filterString = apiFilter(TabType.SUBSCRIBED)
    return remoteSource.pritaraApi.playlists(
        "v2",
        filterString,
        queryParams
    )

}
