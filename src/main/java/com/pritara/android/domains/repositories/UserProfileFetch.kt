/*
 * Fetches user profiles as a list with one suspend call to the repository's remote API, returning
 * it unchanged.
 */
package com.pritara.android.domains.repositories

import com.pritara.android.domains.models.UserProfile

internal class UserProfileFetch(private val repository: Repository) {
    suspend fun fetch(): List<UserProfile> {
        return repository.remoteSource.pritaraApi.userProfile()
    }
}
