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
