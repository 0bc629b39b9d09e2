/*
 * Builds a flow that fetches a playlist's detail and then one page of its content, one after the
 * other. It emits both as a single Success pair, and any failure goes to playlistContentError.
 */
package com.pritara.android.domains.repositories

import com.pritara.android.domains.models.Playlist
import com.pritara.android.domains.models.PlaylistContentParams
import com.pritara.android.domains.models.PlaylistsContent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import state.LoadResult.Success

internal fun Repository.playlistContent(params: PlaylistContentParams): Flow<Success<Pair<Playlist, PlaylistsContent>>> =
    flow {
        val playlistDetail = remoteSource.pritaraApi.playlist(params.uuid)
        // Content is requested paginated, seven items per page, for the page and playlist uuid
        // given in params.
        val queries = hashMapOf<String, Any>(
            "paginate" to true,
            "page" to params.page,
            "playlist" to params.uuid,
            "page_size" to 7,
        )
        // A "custom" order is not sent to the API
        if (!params.defaultOrder.isNullOrBlank() && params.defaultOrder != "custom") {
            queries["o"] = params.defaultOrder
        }
        val playlistContent = remoteSource.pritaraApi.playlistContent(queries)
        emit(Success(playlistDetail to playlistContent))
    }.catch { e -> playlistContentError(this, e) }
