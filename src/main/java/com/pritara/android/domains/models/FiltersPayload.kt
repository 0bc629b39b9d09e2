/*
 * Holds the filter settings exchanged as one JSON object, with @Json mapping each snake_case key
 * to its property. Every property is nullable and has a default, so any key may be absent. Only
 * filtersOrder defaults to an empty list instead of null.
 */
package com.pritara.android.domains.models

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class FiltersPayload(
  val search: String? = null,
  @Json(name = "view_type") val viewType: String? = null,
  @Json(name = "time_range") val timeRange: String? = null,
  @Json(name = "search_phrase") val searchPhrase: String? = null,
  @Json(name = "search_target") val searchTarget: String? = null,
  @Json(name = "dashboard_view") val dashboardView: String? = null,
  @Json(name = "search_history") val searchHistory: Boolean? = null,
  @Json(name = "search_fields") val searchFields: List<String>? = null,
  @Json(name = "order_by") val filtersOrder: List<OrderBy>? = emptyList(),
  @Json(name = "search_preposition")
  val searchPreposition: String? = null,
  @Json(name = "filter_groups") val filtersGroup: List<FilterGroup>? = null,
  @Json(name = "meeting_timeframe")
  val meetingTimeframe: MeetingTimeframe? = null,
)
