/*
 * CallViewModel keeps the calls screen state: user fields copied from the persisted profile at
 * construction, paging counters, the chosen tab and its filters. setFilters stores the tab uuid,
 * order and groups and publishes their counts in filtersState. loadAllCalls then reads those
 * fields into MeetingParams, so filters only reach the meetings request once setFilters has stored
 * them. Repository flows run in viewModelScope, and their results go to MeetingsCollector or
 * CompanyFlowCollector with this view model and an index.
 */
package com.pritara.android.screens.calls

import com.pritara.android.screens.countInvalidRules
import com.pritara.android.screens.countFilterGroups
import androidx.lifecycle.viewModelScope
import com.pritara.android.domains.models.FilterGroup
import com.pritara.android.domains.models.MeetingParams
import com.pritara.android.domains.models.OrderBy
import com.pritara.android.domains.repositories.Repository
import com.pritara.android.screens.base.StatefulViewModel
import com.pritara.android.screens.entities.FeDumbFilters
import com.pritara.android.screens.entities.MeetingEntity
import com.pritara.android.screens.enums.TabType
import com.pritara.android.screens.enums.WhichMeeting
import com.pritara.android.data.DataStore
import app.json.DateUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import state.LoadResult.IdleState
import state.LoadResult.LoaderVisible
import state.LoadResult.Loading
import state.LoadResult
import state.LoadResult.Success
import app.pritara.util.EntityMappers

class CallViewModel(
    dataStore: DataStore,
    private val repository: Repository,
) : StatefulViewModel() {

    // Persisted User Data
    var userMail: String = ""
    var integrationType: String = ""
    var integration: Boolean = false
    var crmProviderUuid: String? = null
    var teamUuids: ArrayList<String>? = null

    // Pagination State
    var page = 1
    var hasMore: Boolean = false
    /**
     * Sent to MeetingParams as upcomingPage rather than as a page length; the init block resets it
     * to 1 together with page.
     */
    var pageSize = 1

    // Loading State
    var filtersGroup: List<FilterGroup>? = null
    /**
     * Only setFilters writes this and only loadAllCalls reads it, as filtersOrder in
     * MeetingParams; it stays null until the first setFilters call.
     */
    private var filtersOrder: List<OrderBy>? = null
    /**
     * Each setFilters call sets Loading and then a Success holding the group count, the
     * invalid-rule count and whether the screen should reload.
     */
    val filtersState = MutableStateFlow<LoadResult<FeDumbFilters>>(IdleState)
    val tabsState = MutableStateFlow<LoadResult<*>>(IdleState)
    @JvmField
    val attributesState = MutableStateFlow<LoadResult<*>>(IdleState)

    /**
     * Sent as dashboardView in MeetingParams, so a request made before setFilters carries null
     * here.
     */
    private var tabUuid: String? = null
    var selectedMeetingUuid: String? = null
    var searchQuery: String? = null

    init {
        tabUuid = null
        page = 1
        pageSize = 1

        // When no profile is stored, run is skipped and the user fields keep their defaults of
        // empty strings, false and null.
        val persistedUser = dataStore.userProfile
        persistedUser?.run {
            userMail = mail
            // The qualifier is needed because the run receiver has properties of the same names,
            // and an unqualified name inside run would resolve to the profile's property.
            this@CallViewModel.integration = persistedUser.integration
            this@CallViewModel.crmProviderUuid = persistedUser.crmProviderUuid
            this@CallViewModel.integrationType = persistedUser.integrationType
            // The stored team value holds several uuids joined by "&"; for example "t1 & t2" is
            // split into "t1 " and " t2", and trimming gives "t1" and "t2".
            teamUuids = persistedUser.teamUuid.split("&").map { it.trim() } as ArrayList
        }
    }

    // Actions

    fun loadAllCalls(type: TabType, passedDelay: Long) {
        viewModelScope.launch {
            val timezone = DateUtils.timestamp()
            // These fields are read when the coroutine runs, so page, paging and filter changes
            // made before launch are included in this request.
            val meetingParams = MeetingParams(
                page = page,
                upcomingPage = pageSize,
                end = timezone,
                viewType = "default",
                dashboardName = 8,
                dashboardView = tabUuid,
                filtersOrder = filtersOrder,
                filtersGroup = filtersGroup,
            )

            repository
                .meetings(type, meetingParams, true, false)
                .onStart {
                    // Show the loader, then wait the requested delay before the request starts
                    uiState.value = LoaderVisible
                    if (passedDelay > 0L) delay(passedDelay)
                }
                .collect(MeetingsCollector(this@CallViewModel, 0))
        }
    }

    /**
     * Success goes to MeetingsCollector with index 1, while loadAllCalls uses index 0; any other
     * event sets attributesState to Loading.
     */
    fun attributes(meetingUuid: String) {
        viewModelScope.launch {
            repository
                .attributes(WhichMeeting.MEETING, meetingUuid)
                .collect { event ->
                    when (event) {
                        is Success<*> -> MeetingsCollector(this@CallViewModel, 1).emit(event)
                        else -> attributesState.value = Loading
                    }
                }
        }
    }

    fun continueWatching(
        entity: MeetingEntity, snippetUuid: String
    ) {
        viewModelScope.launch {
            val timezone = DateUtils.timestamp()
            val continueWatchingRequest = EntityMappers.toContinueWatching(entity, timezone, snippetUuid)
            // The response is not used; the empty collectLatest only runs the request flow to
            // completion.
            repository.continueWatching(continueWatchingRequest).collectLatest { }
        }
    }

    fun crmAssociations(
        meetingUuid: String,
        internal: Boolean,
        integration: Boolean,
        integrationType: String
    ) {
        // The parameters integration and integrationType shadow the persisted properties, so the
        // caller's values, not the stored profile's, go to CompanyFlowCollector.
        viewModelScope.launch {
            repository
                .crmAssociations(WhichMeeting.MEETING, meetingUuid)
                .collect { event ->
                    if (event is Success<*>) {
                        val crmTabs = if (integration && !internal) listOf(
                            "crm-$integrationType-it-user_associations",
                            "crm-$integrationType-it-accounts",
                            "crm-$integrationType-it-persons"
                        ) else emptyList()
                        // Only Success reaches the company collector; other events leave the
                        // row's company in place.
                        CompanyFlowCollector(this@CallViewModel, internal, integration, integrationType, 0).emit(event)
                    }
                }
        }
    }

    fun setFilters(
        tabUuid: String, filtersOrder: List<OrderBy>, hasDateFilter: Boolean, filtersGroup: List<FilterGroup>
    ) {
        viewModelScope.launch {
            this@CallViewModel.tabUuid = tabUuid
            this@CallViewModel.filtersOrder = filtersOrder
            filtersState.value = Loading
            this@CallViewModel.filtersGroup = filtersGroup

            val groupCount = countFilterGroups(filtersGroup)
            val conditionCount = countInvalidRules(filtersGroup)
            // The filters count as default only when no rule is invalid. For example, two groups
            // with no invalid rules give reloadScreen true, filtersCount 2 and invalidCount 0,
            // while one invalid rule makes reloadScreen false.
            val isDefaultState = conditionCount == 0

            val dumbFilters = FeDumbFilters(
                reloadScreen = isDefaultState,
                filtersCount = groupCount,
                invalidCount = conditionCount,
                countOnly = false
            )
            filtersState.value = Success(dumbFilters)
        }
    }

    /**
     * The calls screen hands over its extras as they came in the bundle: a missing tab uuid is
     * blank, and the untyped order and group lists are empty when absent.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmName("setFiltersFromExtras")
    fun setFilters(tabUuid: String?, filtersOrder: List<*>?, hasDateFilter: Boolean, filtersGroup: List<*>?) =
        setFilters(
            tabUuid.orEmpty(),
            filtersOrder.orEmpty() as List<OrderBy>,
            hasDateFilter,
            filtersGroup.orEmpty() as List<FilterGroup>
        )
}
