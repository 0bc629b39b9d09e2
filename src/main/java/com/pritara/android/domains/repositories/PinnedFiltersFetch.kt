/*
 * Fetches a dashboard's pinned filters from the repository's remote API, using the dashboard, time
 * range and cache choice fixed when the instance is built.
 */
package com.pritara.android.domains.repositories

import com.pritara.android.domains.models.DashboardFilters
import com.pritara.android.screens.enums.ApiCache

internal class PinnedFiltersFetch(
    private val repository: Repository,
    private val dashboard: Int,
    private val timeRange: String,
    private val apiCache: ApiCache,
) {
    suspend fun fetch(): List<DashboardFilters> {
        // The third argument is always the literal "default", so only the dashboard, time range
        // and cache choice differ between instances.
        return repository.remoteSource.pritaraApi.dashboardFilters(
            apiCache,
            dashboard,
            "default",
            timeRange
        )
    }
}
