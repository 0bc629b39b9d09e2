/*
 * Fetches one page of searches from the remote API and emits it wrapped in Success.
 */
package com.pritara.android.domains.repositories

import com.pritara.android.domains.models.SearchParams
import com.pritara.android.domains.models.Searches
import kotlinx.coroutines.flow.FlowCollector
import state.LoadResult
import state.LoadResult.Success

internal suspend fun Repository.searchesFlow(params: SearchParams, shared: Boolean, collector: FlowCollector<LoadResult<Searches>>) {
    // The shared flag picks the access segment: true sends "shared", false sends "me".
    val accessType = if (shared) "shared" else "me"

    // Only the page varies; per_page is fixed at 7.
    val map = hashMapOf(
        "page" to params.page,
        "view" to "all_meetings",
        "per_page" to 7
    )

    val response = remoteSource.pritaraApi.searches(accessType, map)

    collector.emit(Success(response))
}
