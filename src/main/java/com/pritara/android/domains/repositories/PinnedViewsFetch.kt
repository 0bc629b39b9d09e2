/*
 * Fetches the pinned views of one dashboard, whose id is fixed when the instance is built, from
 * the repository's remote API.
 */
package com.pritara.android.domains.repositories

import com.pritara.android.domains.models.PinnedView

internal class PinnedViewsFetch(private val repository: Repository, private val dashboard: Int) {
    suspend fun fetch(): List<PinnedView> {
        return repository.remoteSource.pritaraApi.pinnedViews(dashboard)
    }
}
