package com.pritara.android.screens.meetings.details.scorecard

import androidx.lifecycle.viewModelScope
import com.pritara.android.domains.repositories.Repository
import com.pritara.android.screens.base.StatefulViewModel
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import state.LoadResult.Loading
import com.pritara.android.domains.repositories.scoreAnswers

class ScorecardViewModel(private val repository: Repository) : StatefulViewModel() {

    fun scorecards(uuid: String) {
        viewModelScope.launch {
            repository.scorecards(uuid).onStart {
                    // Sets Loading only while no state exists yet, so a reload keeps the previous
                    // Ready or Error state on screen instead of blanking it.
                    uiState.compareAndSet(null, Loading)
                }.collect { (res, outcome) ->
                    outcome.handle({ _ ->
                        uiState.value = Ready(res)
                    }, { err ->
                        uiState.value = Error(res, err)
                    })
                }
        }
    }

    /**
     * Neither outcome writes uiState; the only state change here is Loading, and only when uiState
     * is still null.
     */
    fun scoreAnswers(uuid: String, templateUuid: String) {
        viewModelScope.launch {
            repository.scoreAnswers(uuid, templateUuid).onStart {
                    uiState.compareAndSet(null, Loading)
                }.collect { (res, outcome) ->
                    outcome.handle({ _ ->
                        Unit
                    }, { _ ->
                        Unit
                    })
                }
        }
    }
}
