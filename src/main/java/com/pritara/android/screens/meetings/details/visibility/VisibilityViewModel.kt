package com.pritara.android.screens.meetings.details.visibility

import androidx.lifecycle.viewModelScope
import com.pritara.android.domains.models.PrivacyParams
import com.pritara.android.domains.repositories.Repository
import com.pritara.android.screens.base.StatefulViewModel
import com.pritara.android.screens.entities.PrivacySettingEntity
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import state.LoadResult.Loading
import com.pritara.android.data.DataStore

class VisibilityViewModel(
    dataStore: DataStore,
    private val repository: Repository,
) : StatefulViewModel() {

    var organization: String = ""
    var publicSharingDisabled: Boolean = false

    /**
     * Values are read once at construction, so later DataStore changes are not seen. A missing
     * profile leaves organization empty, and a missing or null setting leaves public sharing
     * enabled.
     */
    init {
        dataStore.userProfile?.let { organization = it.organization }
        dataStore.orgSettings?.let { publicSharingDisabled = it.disablePublicSharing ?: false }
    }

    fun meetingVisibility(
        uuid: String,
        updateAll: Boolean,
        updateFuture: Boolean,
        privacySetting: PrivacySettingEntity,
    ) {
        // Each call starts its own coroutine, cancelled with the ViewModel. Loading is set before
        // the first emission, so progress shows even if the request fails at once.
        viewModelScope.launch {
            repository.meetingVisibility(
                PrivacyParams(
                    uuid = uuid,
                    updateAll = updateAll,
                    updateFuture = updateFuture,
                    privacySetting = privacySetting
                )
            )
                .onStart { uiState.value = Loading }
                // Mode 0 handles meeting visibility results
                .collect(VisibilityStateCollector(this@VisibilityViewModel, 0))
        }
    }

    fun snippetVisibility(
        uuid: String,
        privacySetting: PrivacySettingEntity,
    ) {
        viewModelScope.launch {
            repository.snippetVisibility(
                PrivacyParams(
                    uuid = uuid,
                    privacySetting = privacySetting
                )
            )
                .onStart { uiState.value = Loading }
                // Mode 1 handles snippet visibility results
                .collect(VisibilityStateCollector(this@VisibilityViewModel, 1))
        }
    }
}
