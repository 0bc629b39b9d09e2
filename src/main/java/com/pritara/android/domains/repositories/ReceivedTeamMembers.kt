/*
 * Fetches one team's members by forwarding the team UUID to the remote API.
 */
package com.pritara.android.domains.repositories

import com.pritara.android.domains.models.Members

internal suspend fun Repository.receivedTeamMembers(teamUuid: String): Members {

    return remoteSource.pritaraApi.teamMembers(
        teamUuid = teamUuid,
    )

}
