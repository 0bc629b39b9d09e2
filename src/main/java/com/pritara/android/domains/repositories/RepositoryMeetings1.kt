/*
 * Loads one page of meetings from the server and emits the raw response as Success. Fixed query
 * options request the mobile source with seven items per page and set skip_count. Details are
 * added only when asked for. The body copies the search and filter fields from params, and search
 * requests also flag search history.
 */
package com.pritara.android.domains.repositories

import state.LoadResult
import com.pritara.android.domains.models.FiltersPayload
import com.pritara.android.domains.models.MeetingParams
import com.pritara.android.screens.enums.TabType
import io.sentry.config.meetingTimeframe
import kotlinx.coroutines.flow.FlowCollector
import state.LoadResult.Success

internal suspend fun Repository.meetingsFlow(
    collector: FlowCollector<LoadResult<*>>,
    fromSearch: Boolean,
    calls: Boolean,
    params: MeetingParams,
    details: Boolean,
    type: TabType?,
    apiVersion: String
) {
    // The first true branch picks the route. For example, fromSearch = true and calls = true gives
    // filter_search.
    val filterType = when {
        fromSearch -> "filter_search"
        calls -> "filter_calls"
        else -> "filter_meetings"
    }

    val queries = HashMap<String, Any>()
    queries["page"] = params.page
    queries["skip_count"] = true
    queries["source"] = "mobile"
    // The details key is left out entirely, not sent as false, when details is off.
    if (details) {
        queries["details"] = true
    }
    queries["page_size"] = 7

    // The timeframe depends on both the tab type and whether the request comes from search.
    val response = remoteSource.pritaraApi.meetings(
        apiVersion = apiVersion,
        whichRoute = filterType,
        options = queries,
        payload = FiltersPayload(
            search = params.search,
            viewType = params.viewType,
            timeRange = params.timeRange,
            searchFields = params.searchFields,
            searchTarget = params.searchTarget,
            dashboardView = params.dashboardView,
            searchHistory = if (fromSearch) true else null,
            searchPreposition = params.searchPreposition,
            filtersOrder = params.filtersOrder,
            filtersGroup = params.filtersGroup,
            meetingTimeframe = params.meetingTimeframe(type, fromSearch)
        )
    )

    collector.emit(Success(response))
}
