/*
 * A single function object whose behaviour is fixed by id. With id 0 it is a predicate that tells
 * whether a team filter's uuid equals the string held as target. Any other id treats target as a
 * SchedulerFragment and item as a FilterType, then opens TeamFilterFragment as a dialog seeded
 * from the view model's current filters. The casts throw if target or item has another type.
 */
package com.pritara.android.screens.schedulers

import androidx.core.os.bundleOf
import com.pritara.android.screens.enums.PritaraType
import com.pritara.android.screens.enums.FilterType
import com.pritara.android.screens.enums.TeamMember
import com.pritara.android.screens.meetings.filters.FilterViewItem
import com.pritara.android.screens.meetings.filters.team.TeamFilterFragment

class TeamFilterLauncher(private val target: Any?, private val id: Int) : (Any?) -> Any? {

    override fun invoke(item: Any?): Any? {
        return when (id) {
            // Matches a team filter against the team uuid held in target
            0 -> (item as FilterViewItem.TeamFilter).uuid == target as String
            else -> {
                val fragment = target as SchedulerFragment
                // Only TEAM and MEMBER open a picker, and other filter types do nothing.
                when (val type = item as FilterType) {
                    FilterType.TEAM -> {
                        TeamFilterFragment().apply {
                            arguments = bundleOf(
                                "EXTRA_TYPE" to type,
                                "EXTRA_NAME" to TeamMember.TEAM,
                                "PRITARA_TYPE" to PritaraType.SCHEDULER,
                                "EXTRA_DATA" to fragment.viewModel.teamFilters
                            )
                            show(fragment.parentFragmentManager, TeamFilterFragment::class.java.name)
                        }
                    }

                    FilterType.MEMBER -> {
                        TeamFilterFragment().apply {
                            // The member picker also gets status, which SchedulerEventCollector
                            // clears once members are loaded.
                            arguments = bundleOf(
                                "EXTRA_TYPE" to type,
                                "EXTRA_NAME" to TeamMember.MEMBER,
                                "PRITARA_TYPE" to PritaraType.SCHEDULER,
                                "EXTRA_USER" to fragment.viewModel.memberFilters,
                                "EXTRA_STATUS" to fragment.viewModel.status
                            )
                            show(fragment.parentFragmentManager, TeamFilterFragment::class.java.name)
                        }
                    }

                    else -> {}
                }
                // This branch returns Unit, while id 0 returns a Boolean, so the result type is
                // Any?.
                Unit
            }
        }
    }

}
