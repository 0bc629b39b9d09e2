/*
 * Fetches the home page with one suspend call to the repository's remote API, returning its result
 * unchanged.
 */
package com.pritara.android.domains.repositories

import com.pritara.android.domains.models.HomePage

internal class HomePageFetch(private val repository: Repository) {
    suspend fun fetch(): HomePage {
        return repository.remoteSource.pritaraApi.homePage()
    }
}
