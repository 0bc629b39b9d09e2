/*
 * Loads a meeting's analysis and holds two colour lists. analysis(uuid) collects the repository
 * flow in viewModelScope: it sets analysisState to Loading when the flow starts and hands each
 * emission to AnalysisCollector.
 */
package com.pritara.android.screens.meetings.details.analysis

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pritara.android.domains.repositories.Repository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import state.LoadResult.IdleState
import state.LoadResult.Loading
import com.pritara.android.data.DataStore

class AnalysisViewModel(
    val dataStore: DataStore,
    val repository: Repository
) : ViewModel() {
    /**
     * The state stays IdleState until analysis is first called.
     */
    val analysisState = MutableStateFlow<Any>(IdleState)

    /**
     * topics receives the odd list and selections receives the even list.
     */
    val topics =
        ArrayList<Any>()
    val selections =
        ArrayList<Any>()

    /**
     * The odd and even speaker colours; empty lists add nothing.
     */
    fun addValues(odd: List<String>, even: List<String>) {
        // Each call appends and nothing clears the lists, so repeated calls accumulate duplicates.
        if (odd.isNotEmpty()) topics.addAll(odd)
        if (even.isNotEmpty()) selections.addAll(even)
    }

    fun analysis(uuid: String) {
        // The collection is cancelled along with the view model. Calling this again starts another
        // collection alongside the first.
        viewModelScope.launch {
            repository
                .analysis(uuid)
                .onStart { analysisState.value = Loading }
                .collect(AnalysisCollector(this@AnalysisViewModel))
        }
    }
}
