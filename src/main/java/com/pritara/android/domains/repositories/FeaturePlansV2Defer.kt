package com.pritara.android.domains.repositories

import com.pritara.android.domains.models.FeaturePlansV2
import com.pritara.android.screens.enums.ApiCache

/** Body of the featurePlansV2 deferred in [Repository.initialise]. */
internal suspend fun Repository.featurePlansV2Defer(): FeaturePlansV2 {
    // Uses the ApiCache.DAYS cache setting and leaves the second argument null.
    return remoteSource.pritaraApi.featurePlansV2(ApiCache.DAYS, null)
}
