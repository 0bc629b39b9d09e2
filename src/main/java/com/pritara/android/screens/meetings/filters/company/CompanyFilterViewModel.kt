/*
 * Holds the company search state: the organization id, read once from the stored user profile, and
 * the current search job, which is cancelled when the view model is cleared.
 */
package com.pritara.android.screens.meetings.filters.company

import com.pritara.android.domains.repositories.Repository
import com.pritara.android.screens.base.StatefulViewModel
import kotlinx.coroutines.Job
import com.pritara.android.data.DataStore

class CompanyFilterViewModel(
    dataStore: DataStore,
    val repository: Repository
) : StatefulViewModel() {

    var searchJob: Job? = null
    /**
     * Stays empty when no user profile is stored.
     */
    var organizationId = ""

    init {
        dataStore.userProfile?.let {
            organizationId = it.organizationId
        }
    }

    override fun onCleared() {
        searchJob?.cancel()
    }
}
