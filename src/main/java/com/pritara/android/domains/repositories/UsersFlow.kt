/*
 * Loads an organization's users and, when includeTeams is set, its teams. Both are emitted
 * together as one TeamNUsers inside Success.
 */
package com.pritara.android.domains.repositories

import com.pritara.android.domains.models.TeamNUsers
import com.pritara.android.screens.enums.ApiCache
import kotlinx.coroutines.flow.FlowCollector
import state.LoadResult.Success

internal suspend fun Repository.usersFlow(
    collector: FlowCollector<Success<*>>,
    orgId: String,
    includeTeams: Boolean
) {
    val users = remoteSource.pritaraApi.users(orgId)
    // Without includeTeams, orgTeams is never called and the team list stays null.
    val teamList = if (includeTeams) remoteSource.pritaraApi.orgTeams(ApiCache.TWICE) else null
    collector.emit(Success(TeamNUsers(users, teamList)))
}
