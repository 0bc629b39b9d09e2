/*
 * Exposes pending recordings as LiveData. Calling pendingFiles() collects PendingManager's flow in
 * the view model scope, sets uiState to Loading when collection starts, and stores each emitted
 * list in the pendingFiles field.
 */
package com.pritara.android.screens.meetings.upload

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pritara.android.screens.base.StatefulViewModel
import com.pritara.android.screens.entities.PendingFile
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import state.LoadResult.Loading

class PendingViewModel(
    val pendingManager: PendingManager
) : StatefulViewModel() {
    val pendingFiles = MutableLiveData<List<PendingFile>>()

    fun pendingFiles() {
        viewModelScope.launch {
            pendingManager.getAllPending()
                .onStart {
                    uiState.value = Loading
                }
                .collect { files ->
                    pendingFiles.value = files
                }
        }
    }
}
