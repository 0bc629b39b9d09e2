package com.pritara.android.screens.meetings.details.questions

import androidx.lifecycle.viewModelScope
import com.pritara.android.domains.models.QuestionParams
import com.pritara.android.domains.repositories.Repository
import com.pritara.android.screens.base.StatefulViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import state.LoadResult.Loading
import com.pritara.android.data.DataStore

@HiltViewModel
class QuestionsViewModel @Inject constructor(
    private val dataStore: DataStore,
    val repository: Repository,
) : StatefulViewModel() {

    val oddQuestions = arrayListOf<String>()
    val evenQuestions = arrayListOf<String>()

    /**
     * Each call starts a new collection. Earlier collections are not cancelled.
     */
    fun questions(uuid: String?) {
        viewModelScope.launch {
            repository.questions(QuestionParams(uuid, "question"))
                .onStart {
                    // Loading is published before the first response so the UI shows progress.
                    uiState.value = Loading
                }.collect { processResponse(it) }
        }
    }
}
