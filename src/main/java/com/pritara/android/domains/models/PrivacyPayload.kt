/*
 * Holds the body of a privacy change: a required privacy string, plus optional series-update flags
 * and team ids that Moshi maps to snake_case JSON keys.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PrivacyPayload(
    val privacy: String,
    @field:Json(name = "update_all_events_in_series")
    val updateAll: Boolean? = null,
    @field:Json(name = "teams_with_access")
    val privacyTeams: List<String?> = listOf(),
    @field:Json(name = "update_future_events_in_series")
    val updateFuture: Boolean? = null
)
