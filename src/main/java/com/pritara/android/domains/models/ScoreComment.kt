/*
 * Holds one comment as decoded from JSON: its text, author, timestamps, mentioned people and
 * teams, and nested replies of the same type.
 */
package com.pritara.android.domains.models

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Only count has a default, 0, which is used when children_count is absent from the JSON; an
 * explicit null stays null.
 */
@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class ScoreComment(
    val uuid: String?,
    val text: String?,
    val children: List<ScoreComment>?,
    @Json(name = "user_email") val email: String?,
    @Json(name = "is_active") val isActive: Boolean?,
    @Json(name = "created_by") val createdBy: Person?,
    @Json(name = "created_at") val createdAt: String?,
    @Json(name = "children_count") val count: Int? = 0,
    @Json(name = "user_mentions") val mentions: List<Person>?,
    @Json(name = "team_mentions") val teamMentions: List<Team>?
) : Serializable
