/*
 * Organization settings record. primaryTeamSetForAllUsers maps from the key
 * is_primary_team_set_for_all_users, and all four fields are nullable.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class OrgPolicies(
    val uuid: String?,
    val organization: Int?,
    @Json(name = "allow_user_delete_meeting")
    val allowUserDeleteMeeting: Boolean?,
    @Json(name = "is_primary_team_set_for_all_users")
    val primaryTeamSetForAllUsers: Boolean?
): Serializable
