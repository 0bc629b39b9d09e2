/*
 * Loads each team's members one after another and emits a single map from team UUID to members;
 * any thrown error goes to teamMembersCatch instead.
 */
package com.pritara.android.domains.repositories

import state.LoadResult
import com.pritara.android.domains.models.Member
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import state.LoadResult.Success

fun Repository.teamMembers(
    teamUuids: List<String>
): Flow<LoadResult<Map<String, List<Member>>>> = flow {

    val teamMembersMap = mutableMapOf<String, List<Member>>()
    teamUuids.forEach { key ->
        // Short pause before each team request
        delay(21L)
        val fetchTeamMembers = fetchTeamMembers(key)
        // A repeated UUID is fetched again but keeps its first list, and a null results becomes an
        // empty list.
        teamMembersMap.putIfAbsent(key, fetchTeamMembers.results.orEmpty())
    }

    emit(Success(teamMembersMap))
}.catch { e -> teamMembersCatch(this@teamMembers, e) }
