package com.pritara.android.domains.repositories

import com.pritara.android.domains.models.GatedFeature

/** Body of the gated feature deferred in [Repository.initialise]. */
internal suspend fun Repository.gatedFeatureDefer(): GatedFeature {
    // Unlike the plan requests, this call is given no ApiCache value.
    return remoteSource.pritaraApi.gatedFeatures()
}
