/*
 * Holds the state behind the scheduling-page screens. At creation it copies the stored user
 * profile, which later decides ownership and admin rights. Each fetch method runs on
 * viewModelScope, posts a loading state when its flow starts, and collects into
 * SchedulerEventCollector under a numeric id. handleResult turns a LoadResult into uiState,
 * building SchedulerItem lists, a single entity or a Slug. The team and member filter lists, the
 * page cursor and the per-type counters persist between calls and feed later requests.
 */
package com.pritara.android.screens.schedulers

import com.pritara.android.screens.nextPage
import androidx.lifecycle.viewModelScope
import com.pritara.android.domains.models.AvailabilityData
import com.pritara.android.domains.models.Managed
import com.pritara.android.domains.models.Scheduler
import com.pritara.android.domains.models.SchedulerParams
import com.pritara.android.domains.models.SchedulerPayload
import com.pritara.android.domains.models.Schedulers
import com.pritara.android.domains.repositories.Repository
import com.pritara.android.screens.base.StatefulViewModel
import com.pritara.android.screens.entities.Slug
import com.pritara.android.screens.entities.UserProfileEntity
import com.pritara.android.screens.enums.ActiveDeactive
import com.pritara.android.screens.meetings.filters.FilterViewItem
import com.pritara.android.data.DataStore
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import mappers.toSchedulerEntity
import state.LoadResult.DownloadsError
import state.LoadResult.Empty
import state.LoadResult
import state.LoadResult.LoaderVisible
import state.LoadResult.Loading
import state.LoadResult.Success
import state.LoadResult.UnknownState
import java.util.Locale
import com.pritara.android.domains.repositories.schedulers
import com.pritara.android.domains.repositories.teamMembers

class SchedulerViewModel(
    dataStore: DataStore,
    val repository: Repository
) : StatefulViewModel() {

    /**
     * Page cursor sent by managed, my and teammate; only a Schedulers result advances it, through
     * nextPage with the response's next link.
     */
    var page = 1
    /**
     * True when the last Schedulers response had a non-blank next link.
     */
    var hasNext = false

    /**
     * Read by teammate to narrow the search; unselectedTeam removes entries from it.
     */
    val teamFilters = ArrayList<FilterViewItem.TeamFilter>()
    val memberFilters = ArrayList<FilterViewItem.MemberFilter>()
    /** The same two lists, under the names the clear-filters click reads (SchedulerClickListener). */
    @JvmField val selectedTeams = teamFilters
    @JvmField val selectedMembers = memberFilters

    var status: ActiveDeactive? = ActiveDeactive.ACTIVE
    var isAdmin = false
    var name: String? = null
    var mail: String? = null
    var profile: String? = null

    /**
     * Raised by countPage once per mapped Scheduler entity; nothing in this class resets them, so
     * they add up across loads.
     */
    var page1Count = 0
    var page2Count = 0
    var page3Count = 0

    init {
        // With no stored profile, the fields stay null and isAdmin stays false; a null mail then
        // matches any item whose user email is also null.
        dataStore.userProfile?.let { userProfile: UserProfileEntity ->
            name = userProfile.name
            mail = userProfile.mail
            profile = userProfile.profile
            // Trimming and lowercasing with Locale.ROOT makes " Admin " match, whatever the device
            // locale.
            isAdmin = userProfile.role.trim().lowercase(Locale.ROOT) == "admin"
        }
    }

    /**
     * Any pageType other than 1, 2 or 3 is ignored.
     */
    fun countPage(pageType: Int) {
        when (pageType) {
            1 -> page1Count++
            2 -> page2Count++
            3 -> page3Count++
        }
    }

    fun handleResult(
        result: LoadResult<*>,
        fromSchedule: Boolean,
        isInvitee: Boolean,
        isOwner: Boolean,
        errorMessage: String? = null,
        fromSearchInvocation: Boolean = false
    ) {
        // Success data is mapped by its runtime type, and any type not listed becomes Empty; every
        // non-success result goes through the error branch.
        when (result) {
            is Success<*> -> when (val data = result.data) {
                is Scheduler -> uiState.value = Success(data.toSchedulerEntity(
                    false, isInvitee, isOwner, null,
                    data.user?.email == mail, null, null
                ))
                is Schedulers -> {
                    // A null results list gives Success with an empty list, not Empty.
                    val items = data.results.orEmpty().map { scheduler ->
                        scheduler.toSchedulerEntity(
                            fromSchedule, isInvitee, isOwner, null,
                            scheduler.user?.email == mail, null, scheduler.locked
                        ).also { countPage(it.pageType) }
                            .let { SchedulerItem(it) }
                    }
                    // hasNext is read from the same response before page moves on.
                    hasNext = !data.next.isNullOrBlank()
                    page = nextPage(page, data.next)
                    uiState.value = Success(items)
                }
                is List<*> -> {
                    // Managed entries with no masterPage and unknown item types are dropped;
                    // Managed entries carry their state and users, take ownership from createdBy,
                    // and are not counted by countPage.
                    val items = data.mapNotNull { item ->
                        when (item) {
                            is Scheduler -> item.toSchedulerEntity(
                                fromSchedule, isInvitee, isOwner, null,
                                item.user?.email == mail, null, item.locked
                            ).also { countPage(it.pageType) }.let { SchedulerItem(it) }
                            is Managed -> item.masterPage?.let { masterPage ->
                                masterPage.toSchedulerEntity(
                                    fromSchedule, isInvitee, isOwner, item.state,
                                    item.createdBy?.email == mail, item.users, masterPage.locked
                                )
                            }?.let { SchedulerItem(it) }
                            else -> null
                        }
                    }
                    // A plain list result leaves page and hasNext unchanged.
                    uiState.value = Success(items)
                }
                is AvailabilityData -> {
                    // Missing availability data gives a Slug of three empty strings.
                    uiState.value = Success(
                        Slug(
                            data.data?.slug.orEmpty(),
                            data.data?.prefix.orEmpty(),
                            data.data?.publicLink.orEmpty()
                        )
                    )
                }
                else -> uiState.value = Empty
            }
            else -> when {
                // Only an UnknownState from a search with a non-blank message becomes
                // DownloadsError; for example, Loading or an UnknownState with a blank message is
                // posted as it is.
                !errorMessage.isNullOrBlank() && fromSearchInvocation && result is UnknownState -> {
                    uiState.value = DownloadsError(errorMessage)
                }
                else -> uiState.value = result
            }
        }
    }

    fun slugAvailability(slug: String) {
        viewModelScope.launch {
            // The availability check always sends pageType 1 with the slug.
            repository.slugAvailability(SchedulerPayload(slug = slug, pageType = 1))
                .onStart { uiState.value = Loading }
                .collect(SchedulerEventCollector(this@SchedulerViewModel, 3))
        }
    }

    /** Creates the page the create screen describes; the new page comes back as a SchedulerEntity. */
    fun createScheduler(payload: SchedulerPayload) {
        viewModelScope.launch {
            repository.createScheduler(payload)
                .onStart { uiState.value = Loading }
                .collect(SchedulerEventCollector(this@SchedulerViewModel, 3))
        }
    }

    fun enableScheduler(uuid: String, enabled: Boolean) {
        viewModelScope.launch {
            // Unlike the other calls, this result goes to a collector keyed by 10 and the page
            // uuid.
            repository.enableScheduler(uuid, SchedulerPayload(enabled = enabled))
                .onStart { uiState.value = Loading }
                .collect(androidx.compose.material.ripple.ViewModelResultCollector(10, this@SchedulerViewModel, uuid))
        }
    }

    /**
     * List loads show LoaderVisible, while single-item calls show Loading.
     */
    fun managed() {
        viewModelScope.launch {
            repository.managedSchedulers(
                SchedulerParams(page = page)
            )
                .onStart { uiState.value = LoaderVisible }
                .collect(SchedulerEventCollector(this@SchedulerViewModel, 0))
        }
    }

    fun my() {
        viewModelScope.launch {
            repository.schedulers(false, SchedulerParams(page = page))
                .onStart { uiState.value = LoaderVisible }
                .collect(SchedulerEventCollector(this@SchedulerViewModel, 1))
        }
    }

    fun shared() {
        viewModelScope.launch {
            // The shared list is requested with no page, so the cursor is not used here.
            repository.sharedSchedulers()
                .onStart { uiState.value = LoaderVisible }
                .collect(SchedulerEventCollector(this@SchedulerViewModel, 2))
        }
    }

    fun teamMembers(teamUuids: List<String>) {
        viewModelScope.launch {
            // The loading state goes to eventState, so the list shown from uiState stays in place.
            repository.teamMembers(teamUuids)
                .onStart { eventState.value = Loading }
                .collect(SchedulerEventCollector(this@SchedulerViewModel, 4))
        }
    }

    fun teammate(search: String?) {
        viewModelScope.launch {
            // An empty filter list sends null, but a non-empty list whose values are all blank
            // sends an empty list; for example, uuids "a" and null give ["a"].
            val uuids = when {
                teamFilters.isNotEmpty() -> teamFilters.map { it.uuid.orEmpty() }.filter { it.isNotBlank() }
                else -> null
            }
            // Only surrounding spaces are removed, and a null search stays null.
            val searchKey = search?.trim()
            val emails = when {
                memberFilters.isNotEmpty() -> memberFilters.map { it.email.orEmpty() }.filter { it.isNotBlank() }
                else -> null
            }
            repository.schedulers(true, SchedulerParams(page, searchKey, uuids, emails))
                .onStart { uiState.value = LoaderVisible }
                .collect(SchedulerEventCollector(this@SchedulerViewModel, 5))
        }
    }

    fun unselectedTeam(teamUuids: List<String>) {
        viewModelScope.launch {
            // Every filter whose uuid matches any given id is removed, including duplicates; ids
            // that match no filter change nothing.
            teamUuids.forEach { teamFilters.removeIf { filter -> filter.uuid == it } }
        }
    }

    /**
     * Members of the chosen teams, published by teamMembers (SchedulerEventCollector id 4); the
     * list screen redraws its clear-filters button on each value.
     */
    val _filterState = MutableStateFlow<LoadResult<*>>(LoadResult.IdleState)
    /**
     * Read-only view of _filterState, starting at IdleState until a value is posted.
     */
    val filters: StateFlow<LoadResult<*>> = _filterState
}
