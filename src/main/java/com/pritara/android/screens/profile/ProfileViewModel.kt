package com.pritara.android.screens.profile

import androidx.lifecycle.viewModelScope
import com.pritara.android.domains.repositories.Repository
import com.pritara.android.screens.base.StatefulViewModel
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import state.LoaderVisible

class ProfileViewModel(private val repository: Repository) : StatefulViewModel() {

    /**
     * The loader is shown before the repository emits anything. After that, every emitted result
     * replaces uiState, so the latest emission wins.
     */
    fun accountDetails() {
        viewModelScope.launch {
            repository
                .accountDetails()
                .onStart { uiState.value = LoaderVisible }
                .collect { uiState.value = it }
        }
    }

    /**
     * Logout results go into the same uiState as account details. A Success carrying true starts
     * sign-out in ProfileStateCollector.
     */
    fun logout() {
        viewModelScope.launch {
            repository
                .logout()
                .onStart { uiState.value = LoaderVisible }
                .collect { uiState.value = it }
        }
    }
}
