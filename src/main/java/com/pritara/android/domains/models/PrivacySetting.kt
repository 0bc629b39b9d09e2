/*
 * Serializable privacy value with an optional list of teams that have access, read from the
 * teams_with_access key.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class PrivacySetting(
    val privacy: String?,
    @field:Json(name = "teams_with_access")
    val teamsWithAccess: List<PrivacyTeam>?
) : Serializable
