package com.pritara.android.screens.meetings.code

import androidx.lifecycle.viewModelScope
import com.pritara.android.domains.models.RequestAccessPayload
import com.pritara.android.domains.repositories.Repository
import com.pritara.android.screens.base.StatefulViewModel
import com.pritara.android.screens.entities.UserProfileEntity
import com.pritara.android.data.DataStore
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import state.LoadResult.Loading
import com.pritara.android.domains.repositories.requestAccess
import com.pritara.android.domains.models.DetailsParams
import com.pritara.android.domains.models.JustResponse
import com.pritara.android.screens.entities.DetailsEntity
import state.LoadResult.Success
import com.pritara.android.screens.enums.PlayFlow

class AccessCodeViewModel(
    dataStore: DataStore,
    val repository: Repository
) : StatefulViewModel() {

    /**
     * Stays empty when the data store holds no user profile.
     */
    var email: String = ""

    init {
        val profile: UserProfileEntity? = dataStore.userProfile
        if (profile != null) {
            email = profile.mail
        }
    }

    /**
     * The meeting or snippet the sheet was opened for (its uuids, deep link and type), which an
     * access code is checked against. Set by the sheet from its arguments.
     */
    var detailsParams: DetailsParams? = null

    /** The session's store, where an opened meeting's details are kept. */
    private val session: DataStore = dataStore

    /**
     * Checks an access code by loading the shared meeting or snippet with it as the one-time code
     * (the deep-link details load, the only one that sends it). The code is accepted when that
     * load opens the meeting or snippet: its details are kept as the open meeting's and published
     * as Success. A refused code publishes JustResponse(false); a failed load publishes its error
     * state as it is.
     */
    fun validateCode(code: String) {
        val target = detailsParams ?: return
        viewModelScope.launch {
            repository.getDetails(target.copy(otpCode = code.trim(), playFlow = PlayFlow.DEEPLINK))
                .onStart { uiState.value = Loading }
                .collect { result ->
                    val details = (result as? Success<*>)?.data as? DetailsEntity
                    if (result !is Success<*>) {
                        uiState.value = result
                    } else if (details != null && !details.blocked && !details.notFound &&
                        (details.meetingEntity != null || details.snippetEntity != null)) {
                        session.meetingDetails = details
                        uiState.value = Success(details)
                    } else {
                        uiState.value = Success(JustResponse(false))
                    }
                }
        }
    }

    fun requestAccess(uuid: String?, isSnippet: Boolean, notes: String?) {
        viewModelScope.launch {
            // Loading is set before the repository flow emits anything; each later emission
            // replaces the UI state as it is.
            repository.requestAccess(isSnippet, uuid.orEmpty(), RequestAccessPayload(notes))
                .onStart { uiState.value = Loading }
                .collect { uiState.value = it }
        }
    }
}
