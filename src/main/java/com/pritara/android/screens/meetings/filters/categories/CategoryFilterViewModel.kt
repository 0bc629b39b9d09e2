/*
 * Loads the repository's custom categories for the category filter, setting the UI state to
 * Loading first and handing each result, together with the already chosen ids, to a result
 * collector.
 */
package com.pritara.android.screens.meetings.filters.categories

import androidx.compose.material.ripple.ViewModelResultCollector
import androidx.lifecycle.viewModelScope
import com.pritara.android.domains.repositories.Repository
import com.pritara.android.screens.base.StatefulViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import state.LoadResult.Loading

@HiltViewModel
class CategoryFilterViewModel @Inject constructor(
    private val repository: Repository
) : StatefulViewModel() {

    /**
     * Runs in viewModelScope, so the collection stops when the view model is cleared; returns the
     * launched Job.
     */
    fun categories(selected: List<String>?) = viewModelScope.launch {
        repository.customCategories
            .onStart { uiState.value = Loading }
            .collect(ViewModelResultCollector(6, this@CategoryFilterViewModel, selected))
    }

}
