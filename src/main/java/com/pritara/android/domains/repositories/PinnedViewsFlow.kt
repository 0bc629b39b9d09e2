/*
 * Builds a flow that loads a dashboard's pinned views and its pinned filters at the same time on
 * the I/O dispatcher. It then emits one Success holding both lists, and any failure goes to
 * pinnedViewsError.
 */
package com.pritara.android.domains.repositories

import com.pritara.android.screens.enums.ApiCache
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import state.LoadResult.Success

internal fun Repository.pinnedViews(
    dashboard: Int,
    timeRange: String,
    apiCache: ApiCache
): Flow<Success<Pair<List<*>, List<*>>>> = flow {
    // coroutineScope ties both async jobs to this collection, so a failure in either cancels the
    // other and reaches catch.
    coroutineScope {
        // Views and filters are loaded in parallel, then emitted together
        val viewsDefer =
            async(ioDispatcher) { PinnedViewsFetch(this@pinnedViews, dashboard).fetch() }
        val filtersDefer =
            async(ioDispatcher) { PinnedFiltersFetch(this@pinnedViews, dashboard, timeRange, apiCache).fetch() }

        val pinnedViewsRes = viewsDefer.await()
        val filterDateRangeRes = filtersDefer.await()

        emit(Success(pinnedViewsRes to filterDateRangeRes))
    }

}.catch { e -> pinnedViewsError(this, e) }
