/*
 * Fetches the playlists that a meeting uuid has been added to and emits the response as Success;
 * if the call throws, nothing is emitted.
 */
package com.pritara.android.domains.repositories

import kotlinx.coroutines.flow.FlowCollector
import state.LoadResult.Success

internal suspend inline fun Repository.emitAddedToPlaylists(
    meetingUuid: String,
    collector: FlowCollector<Success<Any>>,
) {
    val addedPlayListsResponse = remoteSource.pritaraApi.addedToPlaylists(meetingUuid)
    collector.emit(Success(addedPlayListsResponse))
}
