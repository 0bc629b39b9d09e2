/*
 * Fetches organization policies with one suspend call to the repository's remote API, returning
 * its result unchanged.
 */
package com.pritara.android.domains.repositories

import com.pritara.android.domains.models.OrgPolicies

internal class OrgPoliciesFetch(private val repository: Repository) {
    suspend fun fetch(): OrgPolicies {
        return repository.remoteSource.pritaraApi.orgPolicies()
    }
}
