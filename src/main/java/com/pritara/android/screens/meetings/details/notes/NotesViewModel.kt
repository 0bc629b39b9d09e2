package com.pritara.android.screens.meetings.details.notes

import androidx.lifecycle.viewModelScope
import com.pritara.android.domains.repositories.Repository
import com.pritara.android.screens.base.StatefulViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import state.Loading

@HiltViewModel
class NotesViewModel @Inject constructor(private val repository: Repository) :
    StatefulViewModel() {

    fun notes(
        uuid: String,
    ) {
        // Loading is set when collection starts, before the first emission. Each later emission
        // replaces the UI state.
        viewModelScope.launch {
            repository.notes(uuid)
                .onStart { uiState.value = Loading }
                .collect { uiState.value = it }
        }
    }
}
