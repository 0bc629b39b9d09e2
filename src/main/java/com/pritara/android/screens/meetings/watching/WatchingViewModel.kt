/*
 * Backs the continue-watching screen by mapping the repository's paged list into WatchingItem
 * objects. For each mapped entry it also starts coroutines that write that meeting's thumbnail and
 * download status into two shared state flows. Both flows start at IdleState and keep only the
 * most recent value written by any meeting's collector, so with several entries they do not belong
 * to one meeting. Resetting saves a new VideoPlayed record through the repository.
 */
package com.pritara.android.screens.meetings.watching

import state.LoadResult.Success
import androidx.lifecycle.viewModelScope
import androidx.paging.map
import com.pritara.android.domains.repositories.Repository
import com.pritara.android.screens.base.StatefulViewModel
import com.pritara.android.screens.entities.VideoPlayed
import com.pritara.android.screens.meetings.offline.OfflineDownloader
import state.LoadResult.IdleState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import com.pritara.android.domains.repositories.thumbnail

class WatchingViewModel(
    private val repository: Repository,
    val offlineDownloader: OfflineDownloader,
) : StatefulViewModel() {

    @JvmField
    val thumbnailState = MutableStateFlow<Any>(IdleState)
    @JvmField
    val downloadState = MutableStateFlow<Any>(IdleState)

    // Keeps the total time but moves the saved playback position back to the start.
    fun resetContinueWatching(videoPlayed: VideoPlayed, snippetUuid: String?, meetingUuid: String) {
        viewModelScope.launch {
            val item = VideoPlayed(
                meetingUuid = meetingUuid,
                snippetUuid = snippetUuid?.ifBlank { null },
                playedTimeStamp = 0,
                totalTime = videoPlayed.totalTime,
            )
            // Collecting is what runs the repository's flow, and any values it emits are ignored.
            repository.videoPlayed(item).collectLatest { }
        }
    }

    private fun thumbnail(meetingUuid: String) = viewModelScope.launch {
        repository.thumbnail(meetingUuid).collect { thumbnailState.value = it }
    }

    private fun isDownloaded(meetingUuid: String) = viewModelScope.launch {
        offlineDownloader
            .observeIsDownloaded(meetingUuid = meetingUuid, snippetUuid = null)
            .distinctUntilChanged()
            .collect { downloadState.value = Success(it) }
    }

    /**
     * The inner mapping runs again whenever new paging data arrives, and each run starts two more
     * collectors per entry.
     */
    fun getContinueWatching() = repository.continueWatching().map { pagingData ->
        pagingData.map { entity ->
            thumbnail(entity.continueWatching.meetingUuid)
            isDownloaded(entity.continueWatching.meetingUuid)
            WatchingItem(entity)
        }
    }
}
