/*
 * Backs a meeting search screen by launching a coroutine in viewModelScope per request and
 * collecting a repository flow into a collector. Each SearchViewModelCollector call passes a
 * different integer. CRM associations go to CompanyFlowCollector instead. Profile fields are read
 * once from DataStore at construction. Only the search coroutine is kept, so a new search cancels
 * the one still running.
 */
package com.pritara.android.screens.searches

import androidx.lifecycle.viewModelScope
import app.json.DateUtils
import com.pritara.android.domains.models.MeetingParams
import com.pritara.android.domains.repositories.Repository
import com.pritara.android.screens.base.StatefulViewModel
import com.pritara.android.screens.calls.CompanyFlowCollector
import com.pritara.android.screens.enums.WhichMeeting
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import com.pritara.android.data.DataStore
import state.LoadResult.LoaderVisible
import state.LoadResult.Loading
import state.LoadResult.IdleState
import state.LoadResult
import com.pritara.android.domains.repositories.thumbnail

class SearchViewModel(
    dataStore: DataStore,
    private val repository: Repository
) : StatefulViewModel() {
    val meetingsState = MutableStateFlow<LoadResult<*>>(IdleState)

    val loaderState = MutableStateFlow<LoadResult<*>>(IdleState)

    @JvmField
    val attributesState = MutableStateFlow<LoadResult<*>>(IdleState)

    val conferenceStatesState = MutableStateFlow<LoadResult<*>>(IdleState)

    /**
     * Both start at 1 and are sent as page and upcomingPage on every search; nothing here changes
     * them, so a caller must set them before calling filterMeetings to request another page.
     */
    var page = 1
    var pageSize = 1
    var isRefreshing = false
    var isSearching = false
    /**
     * Holds only the filterMeetings coroutine; recent searches, attributes, states, CRM and
     * thumbnail requests are not tracked and run until viewModelScope is cleared.
     */
    private var searchJob: Job? = null
    var lastSearchQuery: String? = null

    var isInitialized = false

    var userEmail = ""
    var hasIntegration: Boolean = false
    var integrationType = ""
    var crmProviderUuid: String? = null

    init {
        isInitialized = false
        page = 1
        pageSize = 1
        // A missing profile leaves userEmail and integrationType empty, hasIntegration false and
        // crmProviderUuid null.
        val userProfileEntity = dataStore.userProfile
        userEmail = userProfileEntity?.mail ?: ""
        hasIntegration = userProfileEntity?.integration ?: false
        integrationType = userProfileEntity?.integrationType ?: ""
        crmProviderUuid = userProfileEntity?.crmProviderUuid
    }

    fun filterMeetings(
        search: String,
        centerLoader: Boolean = true,
        searchPreposition: String? = null,
        searchFields: ArrayList<String>?
    ) {
        // Cancelling first lets only the latest query feed the collector, so typing "ab" then
        // "abc" quickly drops the "ab" request.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // The current date is sent as end together with timeRange "past".
            val pastDateTime = DateUtils.currentDate()
            repository.meetings(
                null,
                MeetingParams(
                    page = page,
                    upcomingPage = pageSize,
                    end = pastDateTime,
                    search = search,
                    viewType = "global_search",
                    timeRange = "past",
                    searchPreposition = searchPreposition,
                    searchTarget = if (!searchPreposition.isNullOrBlank()) searchFields?.first() else null,
                    searchFields = searchFields,
                    filtersGroup = emptyList(),
                    filtersOrder = null
                ),
                false,
                true
            ).onStart {
                // Runs before the flow's first value, choosing full Loading for a centered loader
                // and LoaderVisible otherwise.
                uiState.value = if (centerLoader) {
                    Loading
                } else {
                    LoaderVisible
                }
            }.collect(SearchViewModelCollector(this@SearchViewModel, 0))
        }
    }

    fun recentSearches() {
        // Not stored in searchJob, so cancelJobs does not stop it.
        viewModelScope.launch {
            repository.recentSearches().onStart {
                uiState.value = Loading
            }.collect(SearchViewModelCollector(this@SearchViewModel, 2))
        }
    }

    /**
     * Cancels only the search request.
     */
    fun cancelJobs() {
        searchJob?.cancel()
    }

    //Fetch Attributes based on Meeting UUID
    fun attributes(meetingUuid: String) {
        viewModelScope.launch {
            repository.attributes(WhichMeeting.MEETING, meetingUuid)
                .collect(SearchViewModelCollector(this@SearchViewModel, 1))
        }
    }

    fun statesConference(meetingUuid: String) {
        viewModelScope.launch {
            repository.statesWithConferenceData(WhichMeeting.MEETING, meetingUuid)
                .collect(SearchViewModelCollector(this@SearchViewModel, 3))
        }
    }

    fun crmAssociations(
        meetingUuid: String,
        internal: Boolean,
        integration: Boolean,
        integrationType: String
    ) {
        // The integrationType parameter shadows the property of the same name, so the caller's
        // value is passed on.
        viewModelScope.launch {
            repository.crmAssociations(WhichMeeting.MEETING, meetingUuid)
                .collect(
                    CompanyFlowCollector(
                        this@SearchViewModel,
                        internal,
                        integration,
                        integrationType,
                        2
                    )
                )
        }
    }

    fun thumbnail(meetingUuid: String) {
        viewModelScope.launch {
            // thumbnail is an extension function imported from the repositories package.
            repository.thumbnail(meetingUuid)
                .collect(SearchViewModelCollector(this@SearchViewModel, 4))
        }
    }
}
