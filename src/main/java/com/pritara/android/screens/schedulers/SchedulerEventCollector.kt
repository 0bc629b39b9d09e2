/*
 * Routes values from a loading flow into SchedulerViewModel, and the id fixed at construction
 * picks the handling. Ids 0 to 3 and any other id cast the value to LoadResult and pass it to
 * handleResult with different flag sets. Id 4 instead builds the member filter list and publishes
 * it to _filterState. A value that is not a LoadResult makes the cast throw.
 */
package com.pritara.android.screens.schedulers

import com.pritara.android.domains.models.Member
import com.pritara.android.screens.entities.FeDumbFilters
import com.pritara.android.screens.entities.FeMemberss
import com.pritara.android.screens.meetings.filters.FilterViewItem
import kotlinx.coroutines.flow.FlowCollector
import state.LoadResult
import state.LoadResult.Success

class SchedulerEventCollector(private val viewModel: SchedulerViewModel, private val id: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (id) {
            // Ids 1 and 3 send the same flags, while 0, 2 and the else branch each set a different
            // single flag.
            0 -> viewModel.handleResult(value as LoadResult<*>, false, false, true)
            1 -> viewModel.handleResult(value as LoadResult<*>, false, false, false)
            2 -> {
                viewModel.handleResult(value as LoadResult<*>, false, true, false)
            }

            3 -> viewModel.handleResult(value as LoadResult<*>, false, false, false)

            4 -> {
                val result = value as LoadResult<*>
                if (result is Success<*>) {
                    val data = result.data
                    // Data is read as a map from category key to a list of members. Keys that are
                    // not strings give a null teamUuid, and items that are not Member are dropped.
                    if (data is MutableMap<*, *>) {
                        val managedMembers = mutableListOf<FilterViewItem.MemberFilter>()
                        data.forEach { (key, items) ->
                            val category = key as? String
                            val list = items as? List<*>
                            if (!list.isNullOrEmpty()) {
                                for (item in list) {
                                    if (item !is Member) continue
                                    // A member already listed under another category is skipped
                                    if (managedMembers.isNotEmpty() && managedMembers.any { it.email == item.user?.email }) continue
                                    with(item) {
                                        // The name is the first name plus a space, then the last
                                        // name: Ana and Lee give "Ana Lee", a blank first name
                                        // gives just "Lee", and a null last name gives "Ana " with
                                        // a trailing space.
                                        val firstName = if (!user?.firstName.isNullOrBlank()) user?.firstName?.plus(" ") else ""
                                        managedMembers.add(
                                            FilterViewItem.MemberFilter(
                                                uuid,
                                                firstName + (user?.lastName ?: ""),
                                                email = user?.email,
                                                teamUuid = category,
                                                fromMember = true
                                            )
                                        )
                                    }
                                }
                            }
                        }
                        // status is cleared only when at least one member was found, but
                        // _filterState is set either way, so an empty map still yields a filter
                        // with no members.
                        if (managedMembers.isNotEmpty()) {
                            viewModel.status = null
                        }
                        viewModel._filterState.value = Success(
                            FeDumbFilters(
                                members = FeMemberss(managedMembers)
                            )
                        )
                    }
                } else {
                    viewModel._filterState.value = Success(FeDumbFilters())
                }
            }

            else -> viewModel.handleResult(value as LoadResult<*>, true, false, false)
        }
    }
}
