package com.pritara.android.domains.repositories

import kotlinx.coroutines.flow.FlowCollector
import responses.Success
import responses.WrappedResponse

suspend fun Repository.deletePlaylistFlow(
    collector: FlowCollector<WrappedResponse<Boolean>>,
    uuid: String,
) {
    // Emits the Boolean from deletePlaylist as is, with no status check or logging here.
    collector.emit(
        Success(
            remoteSource.pritaraApi.deletePlaylist(
                uuid,
            ),
        ),
    )
}
