/*
 * Holds paging, filter and user-profile state for a meeting list and starts repository loads in
 * viewModelScope. The init block reads the past/upcoming mode from shared preferences and the user
 * and organisation fields from the DataStore. setFilters stores the tab uuid and filter lists, and
 * every later upcoming or past request reads them. loadUpcoming and loadMeetings build
 * MeetingParams from the current page counters and filters, then hand each flow's results to a
 * MeetingFlowCollector tagged 1 for upcoming and 0 for past. refreshForTab does nothing until
 * isReady is true.
 */
package com.pritara.android.screens.meetings

import com.pritara.android.screens.countInvalidRules
import com.pritara.android.screens.countFilterGroups
import androidx.lifecycle.viewModelScope
import com.pritara.android.domains.models.FilterGroup
import com.pritara.android.domains.models.MeetingParams
import com.pritara.android.domains.models.OrderBy
import com.pritara.android.domains.repositories.Repository
import com.pritara.android.screens.base.StatefulViewModel
import com.pritara.android.screens.entities.FeDumbFilters
import com.pritara.android.screens.enums.TabType
import state.LoadResult
import state.LoadResult.LoaderHidden
import state.LoadResult.LoaderVisible
import state.LoadResult.IdleState
import state.LoadResult.Success
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.preferences.PreferenceStore
import com.pritara.android.data.DataStore
import app.json.DateUtils.timestamp

class MeetingViewModel(val preference: PreferenceStore, dataStore: DataStore, val repository: Repository) : StatefulViewModel() {

    /**
     * Sent as page and upcomingPage in every MeetingParams built here; both start at 1.
     */
    var pageNumber = 1
    var pageIndex = 1

    /**
     * Both stay null until setFilters runs, and are passed into each request unchanged.
     */
    var filtersOrder: List<OrderBy>? = null
    var filtersGroup: List<FilterGroup>? = null

    val pendingItems = ArrayList<Any>()

    /**
     * Each state flow starts as IdleState; setFilters writes filtersState and loadLazyMeeting
     * writes lazyMeetingState.
     */
    val filtersState = MutableStateFlow<LoadResult<Any>>(IdleState)
    val meetingsState = MutableStateFlow<LoadResult<Any>>(IdleState)
    @JvmField
    val attributesState = MutableStateFlow<LoadResult<Any>>(IdleState)
    val lazyMeetingState = MutableStateFlow<LoadResult<Any>>(IdleState)

    var integrationType = ""
    /**
     * 1 is also the fallback when KEY_PAST_UPCOMING has no saved value.
     */
    var pastUpcomingMode = 1
    var crmProviderUuid: String? = null
    var mail = ""
    var teamUuids: ArrayList<String>? = null
    var sharingDisabled = false
    var integration = false
    var tabUuid: String? = null

    var isReady = false
    var hasMore = false
    var lastSearch: String? = null
    var lastQuery: String? = null
    var lastFilter: String? = null
    var selectedUuid: String? = null

    init {
        pendingItems.clear()
        pastUpcomingMode = preference.sharedPreferences.getInt("KEY_PAST_UPCOMING", 1)
        pageNumber = 1
        pageIndex = 1
        // With no user profile, mail stays empty, integration false and teamUuids null.
        dataStore.userProfile?.let {
            mail = it.mail
            integration = it.integration
            crmProviderUuid = it.crmProviderUuid
            integrationType = it.integrationType
            // Team uuids are stored as one "&"-separated string
            teamUuids = it.teamUuid.split("&").mapTo(ArrayList<String>()) { uuid -> uuid.trim() }
        }
        dataStore.orgSettings?.let {
            // A null disableSharing counts as sharing enabled.
            sharingDisabled = it.disableSharing ?: false
        }
    }

    /**
     * A null type, or any tab value other than the four listed, triggers no load.
     */
    fun refreshForTab(type: TabType?) {
        // Calls made before isReady is set are dropped, not queued.
        if (!isReady) return
        // Every handled tab reloads the upcoming list
        when (type) {
            TabType.MY -> {
                loadUpcoming(passedDelay = 0L, showLoader = true)
            }
            TabType.ALL -> {
                loadUpcoming(passedDelay = 0L, showLoader = true)
            }
            TabType.TEAM -> {
                loadUpcoming(passedDelay = 0L, showLoader = true)
            }
            TabType.CUSTOM -> {
                loadUpcoming(passedDelay = 0L, showLoader = true)
            }
            else -> Unit
        }
    }

    /**
     * Every call launches its own coroutine, so overlapping calls each collect a separate flow;
     * start is the current timestamp.
     */
    fun loadUpcoming(passedDelay: Long, showLoader: Boolean) {
        viewModelScope.launch {
            val date = timestamp()
            repository.upcoming(
                MeetingParams(
                    page = pageNumber,
                    upcomingPage = pageIndex,
                    start = date,
                    viewType = "default",
                    timeRange = "upcoming",
                    dashboardName = 1,
                    dashboardView = tabUuid,
                    filtersGroup = filtersGroup,
                    filtersOrder = filtersOrder
                )
            )
                .onStart {
                    // onStart runs before the repository flow is collected: eventState is reset to
                    // LoaderHidden, then set to LoaderVisible if requested, and a positive
                    // passedDelay (say 300 ms) holds back the request itself by that long.
                    eventState.value = LoaderHidden
                    if (showLoader) eventState.value = LoaderVisible
                    if (passedDelay > 0) delay(passedDelay)
                }
                .collect(MeetingFlowCollector(this@MeetingViewModel, 1))
        }
    }

    /**
     * Past meetings use the timestamp as end rather than start, pass two false flags to
     * repository.meetings and report the loader on uiState instead of eventState.
     */
    fun loadMeetings(type: TabType?, passedDelay: Long) {
        viewModelScope.launch {
            val date = timestamp()
            repository.meetings(
                type,
                MeetingParams(
                    page = pageNumber,
                    upcomingPage = pageIndex,
                    end = date,
                    viewType = "default",
                    timeRange = "past",
                    dashboardName = 1,
                    dashboardView = tabUuid,
                    filtersGroup = filtersGroup,
                    filtersOrder = filtersOrder
                ),
                false,
                false
            )
                .onStart {
                    // The loader is always shown here; only the delay is optional.
                    uiState.value = LoaderVisible
                    if (passedDelay > 0) delay(passedDelay)
                }
                .collect(MeetingFlowCollector(this@MeetingViewModel, 0))
        }
    }

    /**
     * Stores the tab and filters, then publishes a summary on filtersState.
     */
    fun setFilters(
        tabUuid: String,
        filtersOrder: List<OrderBy>,
        hasDateFilter: Boolean,
        filtersGroup: List<FilterGroup>
    ) {
        viewModelScope.launch {
            this@MeetingViewModel.tabUuid = tabUuid
            this@MeetingViewModel.filtersOrder = filtersOrder
            this@MeetingViewModel.filtersGroup = filtersGroup

            val notEmptyFilters = countFilterGroups(filtersGroup)
            // reloadScreen is true only when no rule is invalid: with one invalid rule,
            // reloadScreen is false and invalidCount is 1.
            val count = countInvalidRules(filtersGroup)

            filtersState.value = Success(
                FeDumbFilters(
                    reloadScreen = count == 0,
                    filtersCount = notEmptyFilters,
                    invalidCount = count,
                    countOnly = false
                )
            )
        }
    }
}

/** The preference store the view model reads and saves the list's settings in. */
val MeetingViewModel.preferences: PreferenceStore
    get() = preference
