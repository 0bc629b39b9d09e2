/*
 * Bundles paging counters, optional date bounds, search options, filter groups and ordering for
 * one meeting list request.
 */
package com.pritara.android.domains.models

/**
 * Only paging, date bounds and searchFields can change after creation; filtersOrder defaults to an
 * empty list rather than null.
 */
data class MeetingParams(
    var page: Int,
    var upcomingPage: Int,
    var end: String? = null,
    var start: String? = null,
    val search: String? = null,
    val viewType: String? = null,
    val timeRange: String? = null,
    val dashboardName: Int? = null,
    val searchTarget: String? = null,
    val dashboardView: String? = null,
    val searchPreposition: String? = null,
    var searchFields: List<String>? = null,
    val filtersGroup: List<FilterGroup>? = null,
    val filtersOrder: List<OrderBy>? = emptyList(),
)
