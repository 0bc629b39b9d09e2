/*
 * Runs the team member request on ioDispatcher, suspends until it returns, and rethrows any
 * failure to the caller.
 */
package com.pritara.android.domains.repositories

import com.pritara.android.domains.models.Members
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun Repository.fetchTeamMembers(teamUuid: String): Members {

    return coroutineScope {
        val teamMembers = async(ioDispatcher) { receivedTeamMembers(teamUuid) }
        teamMembers.await()
    }
}
