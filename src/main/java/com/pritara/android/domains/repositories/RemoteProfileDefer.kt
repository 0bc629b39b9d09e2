package com.pritara.android.domains.repositories

import com.pritara.android.domains.models.UserProfile

/** Body of the remote profile deferred in [Repository.initialise]. */
internal suspend fun Repository.remoteProfileDefer(): List<UserProfile> {
    // The API returns a list of profiles here, not a single profile.
    return remoteSource.pritaraApi.userProfile()
}
