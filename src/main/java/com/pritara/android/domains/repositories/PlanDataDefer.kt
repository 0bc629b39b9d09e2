package com.pritara.android.domains.repositories

import com.pritara.android.domains.models.PlanData
import com.pritara.android.screens.enums.ApiCache

/** Body of the plan data deferred in [Repository.initialise]. */
internal suspend fun Repository.planDataDefer(): List<PlanData> {
    // Uses ApiCache.DAYS, the same cache setting as the featurePlansV2 request.
    return remoteSource.pritaraApi.planData(ApiCache.DAYS)
}
