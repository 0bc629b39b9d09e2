/*
 * Records a continue-watching entry built from the meeting entity, the current timestamp and an
 * optional snippet uuid, collecting the repository flow only so that the call runs.
 */
package com.pritara.android.screens.meetings

import androidx.lifecycle.viewModelScope
import com.pritara.android.screens.entities.MeetingEntity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import mappers.toContinueWatching
import app.json.DateUtils.timestamp

/**
 * snippetUuid defaults to null when the caller has no snippet.
 */
fun MeetingViewModel.continueWatching(entity: MeetingEntity, snippetUuid: String? = null) {
    viewModelScope.launch {
        repository.continueWatching(
            entity.toContinueWatching(
                timestamp(),
                snippetUuid,
            )
        ).collectLatest {
            // The result is not used
        }
    }
}
