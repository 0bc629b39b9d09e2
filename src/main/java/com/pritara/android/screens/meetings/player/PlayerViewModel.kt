/*
 * Player screen view model: it reads organization and sharing settings from the data store once,
 * then turns play requests into repository flows. Each loading request (snippet, offline entity or
 * recording) is launched in viewModelScope. It sets uiState to LoaderVisible when its flow starts,
 * then overwrites uiState with every result the flow emits. Playback reporting collects its flow
 * too, but ignores what it emits.
 */
package com.pritara.android.screens.meetings.player

import androidx.lifecycle.viewModelScope
import com.pritara.android.domains.models.RecordingParams
import com.pritara.android.domains.repositories.Repository
import com.pritara.android.screens.base.StatefulViewModel
import com.pritara.android.screens.entities.RecordingEntity
import com.pritara.android.screens.entities.SnippetEntity
import com.pritara.android.screens.entities.VideoPlayed
import com.pritara.android.screens.enums.MeetingType
import com.pritara.android.screens.enums.PlayFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import state.LoadResult.LoaderVisible
import com.pritara.android.data.DataStore

class PlayerViewModel(private val dataStore: DataStore, private val repository: Repository) : StatefulViewModel() {

    /**
     * Stays empty when the data store has no user profile.
     */
    var organization = ""
    /**
     * Stays false unless the org settings supply a disableSharing value.
     */
    var sharingDisabled = false

    init {
        dataStore.userProfile?.let {
            organization = it.organization
            val role = it.role.trim().lowercase()
            val isAdmin = role == "admin"
        }
        dataStore.orgSettings?.disableSharing?.let {
            sharingDisabled = it
        }
    }

    fun videoPlayed(meetingUuid: String, snippetUuid: String?, totalTime: Long, playedTimeStamp: Long) {
        viewModelScope.launch {
            // A null, empty or whitespace-only snippetUuid is sent as null, not as a blank string.
            val videoPlayedParams = VideoPlayed(
                meetingUuid = meetingUuid,
                snippetUuid = snippetUuid.takeIf { !it.isNullOrBlank() },
                playedTimeStamp = playedTimeStamp,
                totalTime = totalTime
            )
            // The empty collector drops every emitted value, so a failure here never reaches
            // uiState.
            repository.videoPlayed(videoPlayedParams).collectLatest { }
        }
    }

    fun fromSnippet(meetingUuid: String, snippet: SnippetEntity, playFlow: PlayFlow, meetingType: MeetingType) {
        viewModelScope.launch {
            // The current recording is cleared before the snippet request starts.
            dataStore.currentRecording = null
            repository.fromSnippet(meetingUuid, snippet, playFlow, meetingType)
                .onStart { uiState.value = LoaderVisible }
                .collect { result -> uiState.value = result }
        }
    }

    fun offlinePlaying(requestId: String, meetingUuid: String, snippetUuid: String, offlineEntity: RecordingEntity) {
        viewModelScope.launch {
            // Offline playback passes the given RecordingEntity to videoPosition instead of
            // building request params.
            repository.videoPosition(requestId, meetingUuid, snippetUuid, offlineEntity)
                .onStart { uiState.value = LoaderVisible }
                .collect { result -> uiState.value = result }
        }
    }

    fun recording(
        meetingUuid: String,
        snippetUuid: String,
        recordingUrl: String,
        recordingUuid: String,
        mail: String,
        playFlow: PlayFlow,
        meetingType: MeetingType
    ) {
        viewModelScope.launch {
            val params = RecordingParams(
                meetingUuid = meetingUuid,
                snippetUuid = snippetUuid,
                recordingUrl = recordingUrl,
                recordingUuid = recordingUuid,
                mail = mail,
                playFlow = playFlow,
                meetingType = meetingType
            )

            // Because onStart runs before the first emission, the loader shows first and the next
            // result replaces it.
            repository.recording(params)
                .onStart { uiState.value = LoaderVisible }
                .collect { result -> uiState.value = result }
        }
    }
}
