/*
 * Loads purpose outcomes for the current user's organization and publishes them through the
 * inherited uiState. The organization id is read once at construction and stays empty when no
 * profile exists.
 */
package com.pritara.android.screens.meetings.filters.type

import androidx.compose.material.ripple.ViewModelResultCollector
import androidx.lifecycle.viewModelScope
import com.pritara.android.domains.repositories.Repository
import com.pritara.android.screens.base.StatefulViewModel
import com.pritara.android.screens.enums.FilterType
import com.pritara.android.screens.meetings.filters.FilterViewItem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import state.LoadResult.Loading
import com.pritara.android.data.DataStore

@HiltViewModel
class TypeFilterViewModel @Inject constructor(
    dataStore: DataStore,
    private val repository: Repository
) : StatefulViewModel() {

    private var organization = ""

    init {
        dataStore.userProfile?.let {
            this@TypeFilterViewModel.organization = it.organizationId
        }
    }

    /**
     * Each call starts a new collection, sets Loading before the first emission and hands results
     * to ViewModelResultCollector with the given type.
     */
    fun purposeOutcomes(type: FilterType) {
        viewModelScope.launch {
            repository.getPurposeOutcomes(organization)
                .onStart { uiState.value = Loading }
                .collect(ViewModelResultCollector(7, this@TypeFilterViewModel, type))
        }
    }
}
