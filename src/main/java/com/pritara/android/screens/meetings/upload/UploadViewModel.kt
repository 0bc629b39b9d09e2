/*
 * Holds the email taken from the data store's user profile, read once at construction and left
 * empty when there is no profile. It also forwards each result from the repository's upload-URL
 * flow into uiState.
 */
package com.pritara.android.screens.meetings.upload

import androidx.lifecycle.viewModelScope
import com.pritara.android.domains.repositories.Repository
import com.pritara.android.screens.base.StatefulViewModel
import kotlinx.coroutines.launch
import com.pritara.android.data.DataStore

class UploadViewModel(
    dataStore: DataStore,
    val repository: Repository
) : StatefulViewModel() {
    var userEmail = ""

    init {
        val profile = dataStore.userProfile
        if (profile != null) {
            userEmail = profile.mail
        }
    }

    fun getUploadUrl() {
        viewModelScope.launch {
            // Each emitted result replaces uiState, so observers see every state the repository
            // emits.
            repository.getUploadUrl().collect { result ->
                uiState.value = result
            }
        }
    }
}
