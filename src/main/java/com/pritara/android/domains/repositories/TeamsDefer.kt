package com.pritara.android.domains.repositories

import com.pritara.android.domains.models.Teams

/** Body of the teams deferred in [Repository.initialise]. */
internal suspend fun Repository.teamsDefer(): Teams {
    // Unlike the plan requests, this call is given no ApiCache value.
    return remoteSource.pritaraApi.teams()
}
