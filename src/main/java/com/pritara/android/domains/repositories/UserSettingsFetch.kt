/*
 * Fetches the user's settings with one suspend call to the repository's remote API, returning its
 * result unchanged.
 */
package com.pritara.android.domains.repositories

import com.pritara.android.domains.models.UserSetting

internal class UserSettingsFetch(private val repository: Repository) {
    suspend fun fetch(): UserSetting {
        return repository.remoteSource.pritaraApi.userSettings()
    }
}
