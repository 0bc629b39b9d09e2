/*
 * Fetches teams with one suspend call to the repository's remote API, returning its result
 * unchanged.
 */
package com.pritara.android.domains.repositories

import com.pritara.android.domains.models.Teams

internal class TeamsFetch(private val repository: Repository) {
    suspend fun fetch(): Teams {
        return repository.remoteSource.pritaraApi.teams()
    }
}
