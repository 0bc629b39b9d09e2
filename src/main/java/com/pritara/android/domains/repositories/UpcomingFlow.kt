/*
 * Loads one page of meetings from the filter_meetings endpoint and emits the response as Success.
 * The query options in the map set the paging, and the filter body is built from MeetingParams.
 */
package com.pritara.android.domains.repositories

import com.pritara.android.domains.models.FiltersPayload
import com.pritara.android.domains.models.MeetingParams
import kotlinx.coroutines.flow.FlowCollector
import state.LoadResult.Success
import io.sentry.config.meetingTimeframe

internal suspend fun Repository.upcomingFlow(
    collector: FlowCollector<Success<*>>,
    params: MeetingParams,
    details: Boolean,
    apiVersion: String
) {
    // The query options always skip the count and mark the source as mobile. The page number comes
    // from params.upcomingPage.
    val range = HashMap<String, Any>()
    range["skip_count"] = true
    range["page"] = params.upcomingPage
    range["source"] = "mobile"
    // When details is false, the key is left out of the query rather than sent as false.
    if (details) range["details"] = true
    range["page_size"] = 7
    val filtersPayload = FiltersPayload(
        viewType = params.viewType,
        timeRange = params.timeRange,
        filtersGroup = params.filtersGroup,
        filtersOrder = params.filtersOrder,
        dashboardView = params.dashboardView,
        meetingTimeframe = params.meetingTimeframe(null, false)
    )
    val upcoming = remoteSource.pritaraApi.meetings(apiVersion, "filter_meetings", range, filtersPayload)
    collector.emit(Success(upcoming))
}
