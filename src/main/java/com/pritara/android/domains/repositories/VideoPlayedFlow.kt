/*
 * Stores a played-video record through the DAO transaction and emits Success(true) only after that
 * call returns without throwing.
 */
package com.pritara.android.domains.repositories

import com.pritara.android.screens.entities.VideoPlayed
import kotlinx.coroutines.flow.FlowCollector
import state.LoadResult.Success

internal suspend fun Repository.videoPlayedFlow(
    collector: FlowCollector<Success<*>>,
    videoPlayed: VideoPlayed
) {
    val dao = localSource.dao
    dao.videoPlayedTransaction(videoPlayed)
    collector.emit(Success(true))
}
