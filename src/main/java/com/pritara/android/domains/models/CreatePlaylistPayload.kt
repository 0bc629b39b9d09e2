/*
 * Describes a playlist to create: name, privacy and organization must be supplied, while every
 * other property has a default. @Json maps each renamed property to its snake_case key, and
 * generateAdapter pairs the class with CreatePlaylistPayloadJsonAdapter.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreatePlaylistPayload(
    val name: String,
    val privacy: String,
    val organization: String,
    val rules: Rules = Rules(),
    val description: String? = null,
    @Json(name = "playlist_type")
    val type: Int = 1,
    @Json(name = "rules_fe_dump")
    val rulesFeDumb: RulesFeDumb = RulesFeDumb(),
    @Json(name = "auto_add_past_meetings")
    val addPastMeetings: Boolean = false,
    @Json(name = "convert_org_to_public")
    val convertOrgToPublic: Boolean = false,
    @Json(name = "teams_with_access")
    val privacyTeams: List<String?> = emptyList()
)
