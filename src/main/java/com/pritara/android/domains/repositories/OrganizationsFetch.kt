/*
 * Fetches organizations with one suspend call to the repository's remote API, returning its result
 * unchanged.
 */
package com.pritara.android.domains.repositories

import com.pritara.android.domains.models.Organizations

internal class OrganizationsFetch(private val repository: Repository) {
    suspend fun fetch(): Organizations {
        return repository.remoteSource.pritaraApi.organizations()
    }
}
