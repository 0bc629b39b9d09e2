/*
 * Fetches organization settings with one suspend call to the repository's remote API, returning
 * its result unchanged.
 */
package com.pritara.android.domains.repositories

import com.pritara.android.domains.models.OrgSettings

internal class OrgSettingsFetch(private val repository: Repository) {
    suspend fun fetch(): OrgSettings {
        return repository.remoteSource.pritaraApi.orgSettings()
    }
}
