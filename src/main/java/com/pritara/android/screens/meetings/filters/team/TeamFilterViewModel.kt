package com.pritara.android.screens.meetings.filters.team

import androidx.lifecycle.viewModelScope
import com.pritara.android.domains.models.MemberParams
import com.pritara.android.domains.repositories.Repository
import com.pritara.android.screens.base.StatefulViewModel
import com.pritara.android.screens.meetings.filters.FilterViewItem.MemberFilter
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import state.LoadResult.HasMore
import state.LoadResult.Loading
import state.LoadResult.IdleState
import state.LoadResult.Success
import state.LoadResult
import com.pritara.android.domains.repositories.teamFilter

class TeamFilterViewModel(
    private val repository: Repository,
) : StatefulViewModel() {

    var activeFlag = false
    var deactivatedFlag = false
    var activePage: Int = 1
    var deactivatedPage: Int = 1
    val selectedMembers: ArrayList<MemberFilter> = ArrayList()
    val activeLoading = MutableStateFlow<LoadResult<*>?>(LoadResult.IdleState)
    val deactivatedLoading = MutableStateFlow<LoadResult<*>?>(LoadResult.IdleState)
    private var activeJob: Job? = null
    private var deactivatedJob: Job? = null


    init {
        selectedMembers.clear()
    }

    @JvmOverloads
    fun activeMember(search: String? = null, showLoader: Boolean = true, selected: ArrayList<String>? = null) {
        // Every call restarts from page 1, so the list reloads rather than appends. The same holds
        // for deactivatedMember.
        activePage = 1
        activeJob?.cancel()
        activeJob = viewModelScope.launch {
            repository.members(MemberParams(activePage, true, search))
                .onStart { if (showLoader) activeLoading.value = Loading }
                .transform { memberPage(it, selected, selectedMembers, activeLoading) }
                .collect { value ->
                    when {
                        !value?.results.isNullOrEmpty() -> {
                            // More pages exist only when next is non-blank. A null next clears the
                            // flag.
                            activeFlag = value?.next.isNullOrBlank().not()
                            val selectedMemberEmailList = selected?.map { it.lowercase() }
                            // This page's members are replaced in the selection, not merged: they
                            // stay only when their email, compared case-insensitively, is in
                            // selected (none with selected null). Members of the other list stay.
                            // Empty results leave the previous selection untouched.
                            selectedMembers.removeAll(value?.results.orEmpty())
                            selectedMembers.addAll(
                                value?.results?.filter { member ->
                                    return@filter (selectedMemberEmailList?.indexOf(member.email?.lowercase() ?: "")
                                            ?: -1) > -1 } ?: listOf())
                            activeLoading.value = Success(value)
                        }
                        else -> {
                            activeFlag = false
                            activeLoading.value = Success(value)
                        }
                    }
                    // This runs on every emission right after Success, so the state left after
                    // each load is HasMore. The yield lets the screen's collector take the Success
                    // first: a StateFlow keeps only its latest value, and an answer that came before
                    // this coroutine suspended (or before the screen collected) would be lost.
                    yield()
                    activeLoading.value = HasMore(activeFlag)
                }
        }
    }

    @JvmOverloads
    fun deactivatedMember(search: String? = null, showLoader: Boolean = false, selected: ArrayList<String>? = null) {
        deactivatedPage = 1
        deactivatedJob?.cancel()
        deactivatedJob = viewModelScope.launch {
            repository.members(
                MemberParams(
                    deactivatedPage,
                    false,
                    search
                )
            ).onStart { if (showLoader) deactivatedLoading.value = Loading }
                .transform { memberPage(it, selected, selectedMembers, deactivatedLoading) }
                .collect { value ->
                    when {
                        !value?.results.isNullOrEmpty() -> {
                            // As with the active list, more pages exist only when next is
                            // non-blank. A null next clears the flag.
                            deactivatedFlag = value?.next.isNullOrBlank().not()
                            val selectedMemberEmailList =
                                selected?.map{ it.lowercase() }
                            selectedMembers.removeAll(value?.results.orEmpty())
                            selectedMembers.addAll(
                                value?.results?.filter { deactivatedMember ->
                                    return@filter (selectedMemberEmailList?.indexOf(deactivatedMember.email?.lowercase() ?: "")
                                        ?: -1) > -1 } ?: listOf())
                            deactivatedLoading.value = Success(value)
                        }
                        else -> {
                            deactivatedFlag = false
                            deactivatedLoading.value = Success(value)
                        }
                    }
                    yield()
                    deactivatedLoading.value = HasMore(deactivatedFlag)
                }
        }
    }



    fun teams(selected: ArrayList<String>?) {
        viewModelScope.launch {
            repository.teamFilter()
                .onStart { uiState.value = Loading }
                .transform { teamPage(it, selected, selectedMembers, uiState) }
                .collect { value ->
                    when {
                        // A team is kept when any of its members is selected, and then all of its
                        // members are added. A member who belongs to two kept teams is added
                        // once.
                        !value?.results.isNullOrEmpty() -> {
                            val selectedMemberEmailList =
                                selected?.map{ it.lowercase() } ?: listOf()
                            selectedMembers.clear()
                            selectedMembers.addAll(
                                value?.results?.filter { team ->
                                    team.teamMembers?.find { teamMember ->
                                        selectedMemberEmailList.indexOf(teamMember.email?.lowercase()) > -1
                                    } != null
                                }?.flatMap { it.teamMembers ?: listOf() }?.distinctBy { it.email ?: it } ?: listOf())

                            uiState.value = Success(value)
                        }
                        else -> {
                            uiState.value = Success(value)
                        }
                    }
                }

        }
    }

    /**
     * Membership is decided by email alone. removeIf drops every entry with that email, duplicates
     * included.
     */
    fun toggleMember(passed: MemberFilter) {
        if (selectedMembers.isNotEmpty() && selectedMembers.any { it.email == passed.email }) {
            selectedMembers.removeIf { it.email == passed.email }
        } else {
            selectedMembers.add(passed)
        }
    }

    /**
     * Blank or null emails are ignored, and only the first member with a matching email is
     * changed.
     */
    fun setOrganizer(memberEmail: String?, organizer: Boolean) {
        if (!memberEmail.isNullOrBlank()) {
            selectedMembers.find { it.email == memberEmail }?.let { member ->
                member.organizer = organizer
            }
        }
    }

    /** A tap on a member row (TeamFilterListener): the member joins or leaves the selection. */
    fun selectMember(member: MemberFilter) = toggleMember(member)

    /** A member row's organizer switch (TeamFilterListener), applied to the selected member. */
    fun updateOrganizer(memberEmail: String?, organizer: Boolean) = setOrganizer(memberEmail, organizer)
}
