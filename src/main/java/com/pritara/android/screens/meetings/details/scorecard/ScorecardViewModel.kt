package com.pritara.android.screens.meetings.details.scorecard

import androidx.lifecycle.viewModelScope
import com.pritara.android.domains.repositories.Repository
import com.pritara.android.screens.base.StatefulViewModel
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import state.LoadResult.IdleState
import state.LoadResult.Loading
import com.pritara.android.domains.repositories.scoreAnswers

class ScorecardViewModel(private val repository: Repository) : StatefulViewModel() {

    fun scorecards(uuid: String) {
        viewModelScope.launch {
            repository.scorecards(uuid).onStart {
                    // Sets Loading only while no state exists yet, so a reload keeps the previous
                    // rows or error on screen instead of blanking it.
                    uiState.compareAndSet(IdleState, Loading)
                }.collect(ScorecardCollector(this@ScorecardViewModel, 1))
        }
    }

    /**
     * The questions and answers of one scorecard become its rows (ScorecardCollector kind 0).
     */
    fun scoreAnswers(uuid: String, templateUuid: String) {
        viewModelScope.launch {
            repository.scoreAnswers(uuid, templateUuid).onStart {
                    uiState.compareAndSet(IdleState, Loading)
                }.collect(ScorecardCollector(this@ScorecardViewModel, 0))
        }
    }
}
