package com.pritara.android.screens.meetings.watching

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

    private val thumbnailState = MutableStateFlow<Any>(IdleState)
    private val downloadState = MutableStateFlow<Any>(IdleState)

    // Keeps the total time but moves the saved playback position back to the start.
    fun resetContinueWatching(videoPlayed: VideoPlayed, snippetUuid: String?, meetingUuid: String) {
        viewModelScope.launch {
            val item = VideoPlayed(
                meetingUUID = meetingUuid,
                snippetMeetingUUID = snippetUuid?.ifBlank { null },
                currentTime = 0,
                totalTime = videoPlayed.totalTime,
            )
            // Collecting is what runs the returned flow; emitted values are ignored.
            repository.videoPlayed(item).collectLatest { }
        }
    }

    private fun thumbnail(meetingUuid: String) = viewModelScope.launch {
        repository.thumbnail(meetingUuid).collect { thumbnailState.value = it }
    }

    private fun isDownloaded(meetingUuid: String) = viewModelScope.launch {
        offlineDownloader
            .observeIsDownloaded(meetingUUID = meetingUuid, snippetMeetingUUID = null)
            .distinctUntilChanged()
            .collect { downloadState.value = it }
    }

    /**
     * Mapping each paged item also starts a thumbnail collection and a download-status collection
     * for its meeting, both bound to viewModelScope.
     */
    fun getContinueWatching() = repository.continueWatching().map { pagingData ->
        pagingData.map { entity ->
            thumbnail(entity.continueWatching.meetingUuid)
            isDownloaded(entity.continueWatching.meetingUuid)
            WatchingItem(entity)
        }
    }
}
