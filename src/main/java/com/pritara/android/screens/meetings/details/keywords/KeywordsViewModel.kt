/*
 * Loads a meeting's keywords for the screen: keywords launches a coroutine in viewModelScope that
 * collects the repository flow, sets uiState to Loading when collection starts, and hands every
 * emission to KeywordsStateCollector.
 */
package com.pritara.android.screens.meetings.details.keywords

import androidx.lifecycle.viewModelScope
import com.pritara.android.domains.repositories.Repository
import com.pritara.android.screens.base.StatefulViewModel
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import state.LoadResult.Loading

class KeywordsViewModel(
    val repository: Repository
) : StatefulViewModel() {
    @JvmField
    val keywordList = mutableListOf<String>()
    @JvmField
    val pendingList = mutableListOf<String>()

    fun keywords(uuid: String) {
        // Each call starts its own collection without cancelling earlier ones; all of them are
        // cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            repository.keywords(uuid)
                .onStart { uiState.value = Loading }
                .collect(KeywordsStateCollector(this@KeywordsViewModel))
        }
    }
}
