/*
 * Fetches the plan data list from the repository's remote API with a cache choice that callers
 * cannot change.
 */
package com.pritara.android.domains.repositories

import com.pritara.android.domains.models.PlanData
import com.pritara.android.screens.enums.ApiCache

internal class PlanDataFetch(private val repository: Repository) {
    suspend fun fetch(): List<PlanData> {
        // The cache choice is always ApiCache.DAYS; using another one means changing this line.
        val cache = ApiCache.DAYS
        return repository.remoteSource.pritaraApi.planData(cache)
    }
}
