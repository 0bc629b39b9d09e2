/*
 * Turns paged load results into filter rows for a team-filter screen and pushes them into the view
 * model's state holders. The mode picks the stream. Mode 0 handles a page of active members, mode
 * 1 a page of deactivated members, and any other value a list of teams; the secondary constructor
 * passes 2, so it collects teams. For member pages it also updates the view model's paging flag
 * and page counter, and it reads and grows the shared selectedMembers list, so selections from
 * earlier pages affect how later rows are marked. Non-success results go unchanged to the same
 * holder the rows would go to.
 */
package com.pritara.android.screens.meetings.filters.team

import state.LoadResult
import state.LoadResult.Success
import com.pritara.android.screens.nextPage
import com.pritara.android.domains.models.Members
import com.pritara.android.domains.models.Teams
import com.pritara.android.screens.meetings.filters.FilterViewItem.MemberFilter
import com.pritara.android.screens.meetings.filters.FilterViewItem.TeamFilter
import kotlinx.coroutines.flow.FlowCollector

/**
 * selectedKeys holds member emails in the member modes and team uuids in team mode. When it is
 * null or empty, member selection falls back to the view model's selectedMembers, and no team is
 * marked selected.
 */
class TeamFilterListCollector(
    val viewModel: TeamFilterViewModel,
    val selectedKeys: List<String?>?,
    val mode: Int
) :
    FlowCollector<LoadResult<*>> {
    /**
     * Defaults mode to 2, which falls into the team branch of emit.
     */
    constructor(selectedKeys: List<String?>?, viewModel: TeamFilterViewModel) : this(
        viewModel,
        selectedKeys,
        mode = 2
    )

    /**
     * Each call posts exactly one value to one holder, with one exception: a Success whose data is
     * not the type its mode expects posts nothing.
     */
    override suspend fun emit(loadResult: LoadResult<*>) {

        when (mode) {
            0 -> {
                when (loadResult) {
                    is Success<*> -> {
                        val data = loadResult.data
                        if (data is Members) {
                            val members = data.results
                            // More active pages exist only when next is non-blank; a null, empty
                            // or whitespace link ends paging.
                            viewModel.activeFlag = data.next.isNullOrBlank().not()
                            val selectedUsers = viewModel.selectedMembers
                            // Recomputes the active page counter from its current value and the
                            // next link, leaving the deactivated counter untouched.
                            viewModel.activePage =
                                nextPage(viewModel.activePage, data.next)
                            val list = arrayListOf<MemberFilter>()
                            if (members != null && members.isNotEmpty()) {
                                members.forEach {
                                    // A non-empty selectedKeys decides selection by email
                                    // membership. When the keys are null or empty, the let yields
                                    // null and the elvis falls back to whether selectedMembers
                                    // already holds a row with this email. Example: with keys
                                    // [a@x], member b@x is unselected even if b@x is in
                                    // selectedMembers.
                                    val selected = selectedKeys?.let { keys ->
                                        if (keys.isNotEmpty()) {
                                            keys.contains(it.user?.email)
                                        } else null
                                    } ?: selectedUsers.firstOrNull { user ->
                                        user.email == it.user?.email
                                    }?.let {
                                        true
                                    } ?: false
                                    // The team uuid is copied from an earlier selected row with
                                    // the same email, and it is kept only when selectedKeys is
                                    // null or empty.
                                    val team = selectedUsers.firstOrNull { user ->
                                        user.email == it.user?.email
                                    }?.teamUuid
                                    // The row is an organizer if any selected row with the same
                                    // email is flagged organizer; a null email also equals another
                                    // null email here.
                                    val organizer = selectedUsers.any { user ->
                                        user.email == it.user?.email && user.organizer
                                    }
                                    // The name is the non-blank first name plus a space, then the
                                    // last name. ("Ana", null) gives "Ana ", (" ", "Lee") gives
                                    // "Lee", and a null user gives an empty string.
                                    val memberFilter = MemberFilter(
                                        uuid = it.uuid,
                                        name = "${
                                            it.user?.firstName.takeIf { f ->
                                                f.isNullOrBlank().not()
                                            }?.let { "$it " } ?: ""
                                        }${it.user?.lastName ?: ""}",
                                        email = it.user?.email,
                                        teamUuid = if (selectedKeys.isNullOrEmpty()) team else null,
                                        organizer = organizer,
                                        selected = selected,
                                        active = true
                                    )
                                    // Rows picked by selectedKeys are appended to the shared
                                    // selectedMembers, so later pages and the fallback above see
                                    // them. No duplicate check is made, so a repeated email is
                                    // added again.
                                    if ((selectedKeys.isNullOrEmpty().not()
                                                && selectedKeys?.contains(memberFilter.email) == true)
                                    ) {
                                        selectedUsers.add(memberFilter)
                                    }
                                    list.add(memberFilter)
                                }
                            }
                            // A new list is posted for every page, so a page with null or empty
                            // results still yields Success with an empty list.
                            viewModel.activeLoading.value = Success(list)
                        }
                    }

                    else -> {
                        // Loading, error and other states pass straight to the active holder.
                        viewModel.activeLoading.value = loadResult
                    }
                }
            }

            // Follows the same steps as mode 0 but writes the deactivated flag, page and holder;
            // rows here are still built with active = true.
            1 -> {
                when (loadResult) {
                    is Success<*> -> {
                        val data = loadResult.data
                        if (data is Members) {
                            val members = data.results
                            viewModel.deactivatedFlag = data.next.isNullOrBlank().not()
                            val selectedUsers = viewModel.selectedMembers
                            viewModel.deactivatedPage =
                                nextPage(viewModel.deactivatedPage, data.next)
                            val list = arrayListOf<MemberFilter>()
                            if (members != null && members.isNotEmpty()) {
                                members.forEach {
                                    val selected = selectedKeys?.let { keys ->
                                        if (keys.isNotEmpty()) {
                                            keys.contains(it.user?.email)
                                        } else null
                                    } ?: selectedUsers.firstOrNull { user ->
                                        user.email == it.user?.email
                                    }?.let {
                                        true
                                    } ?: false
                                    val team = selectedUsers.firstOrNull { user ->
                                        user.email == it.user?.email
                                    }?.teamUuid
                                    val organizer = selectedUsers.any { user ->
                                        user.email == it.user?.email && user.organizer
                                    }
                                    val memberFilter = MemberFilter(
                                        uuid = it.uuid,
                                        name = "${
                                            it.user?.firstName.takeIf { f ->
                                                f.isNullOrBlank().not()
                                            }?.let { "$it " } ?: ""
                                        }${it.user?.lastName ?: ""}",
                                        email = it.user?.email,
                                        teamUuid = if (selectedKeys.isNullOrEmpty()) team else null,
                                        organizer = organizer,
                                        selected = selected,
                                        active = true
                                    )
                                    if ((selectedKeys.isNullOrEmpty().not()
                                                && selectedKeys?.contains(memberFilter.email) == true)
                                    ) {
                                        selectedUsers.add(memberFilter)
                                    }
                                    list.add(memberFilter)
                                }
                            }
                            viewModel.deactivatedLoading.value = Success(list)
                        }
                    }

                    else -> {
                        viewModel.deactivatedLoading.value = loadResult
                    }
                }
            }

            else -> {
                when (loadResult) {
                    is Success<*> -> {
                        val data = loadResult.data
                        // Team rows use no shared state: each team maps to one row, with userCount
                        // 0 and an empty name when those values are missing.
                        if (data is Teams) {
                            val teams = data.results
                            val list = arrayListOf<TeamFilter>()
                            if (teams != null && teams.isNotEmpty()) {
                                teams.forEach {
                                    // The uuid is trimmed before lookup but the keys are not, so a
                                    // key with surrounding spaces never matches; a null
                                    // selectedKeys gives false.
                                    list.add(
                                        TeamFilter(
                                            uuid = it.uuid,
                                            userCount = it.userCount ?: 0,
                                            name = it.name ?: "",
                                            selected = selectedKeys?.contains(it.uuid?.trim())
                                                ?: false
                                        )
                                    )
                                }
                            }
                            // Team rows and team failures both go to uiState.
                            viewModel.uiState.value = Success(list)
                        }
                    }

                    else -> {
                        viewModel.uiState.value = loadResult
                    }
                }
            }
        }
    }
}
