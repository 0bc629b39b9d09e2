package com.pritara.android.domains.repositories

import com.pritara.android.domains.models.OrgPolicies

/** Body of the org policies deferred in [Repository.initialise]. */
internal suspend fun Repository.orgPoliciesDefer(): OrgPolicies {
    // Unlike the plan requests, this call is given no ApiCache value.
    return remoteSource.pritaraApi.orgPolicies()
}
