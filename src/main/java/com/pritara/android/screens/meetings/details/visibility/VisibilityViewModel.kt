package com.pritara.android.screens.meetings.details.visibility

import androidx.lifecycle.viewModelScope
import com.pritara.android.domains.models.PrivacyParams
import com.pritara.android.domains.repositories.Repository
import com.pritara.android.screens.base.StatefulViewModel
import android.os.Bundle
import com.pritara.android.screens.entities.PrivacySettingEntity
import com.pritara.android.screens.entities.PrivacyTeamEntity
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

    /** The meeting whose privacy the sheet changes, and its snippet when the sheet is for one. */
    var meetingUuid: String = ""
    var snippetUuid: String = ""

    /** The organisation's name, as the privacy options and the public confirmation show it. */
    val userName: String get() = organization

    /** Whether the organisation lets its members share publicly; when not, that option is off. */
    val userTeams: Boolean get() = !publicSharingDisabled

    /** Takes the meeting and snippet uuids from the arguments the sheet was opened with. */
    fun readArguments(arguments: Bundle) {
        meetingUuid = arguments.getString("EXTRA_UUID", "")
        snippetUuid = arguments.getString("EXTRA_SNIPPET_UUID", "")
    }

    /**
     * Applies the picked privacy, with its teams for the team option: to the snippet when the
     * sheet is for one, otherwise to this meeting alone (no other meeting of its series).
     */
    fun changeMeetingPrivacy(privacy: String, isSnippet: Boolean, teams: List<PrivacyTeamEntity> = emptyList()) {
        val setting = PrivacySettingEntity(privacy, teams)
        if (isSnippet) {
            snippetVisibility(snippetUuid, setting)
        } else {
            meetingVisibility(meetingUuid, updateAll = false, updateFuture = false, privacySetting = setting)
        }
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
