/*
 * A comment as exchanged in JSON, with replies nested recursively in children and snake_case keys
 * mapped to camelCase properties. Every property is nullable, and five have defaults that apply
 * only when their key is missing from the JSON.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.io.Serializable

/**
 * Moshi reads and writes this through CommentJsonAdapter. Java serialization of a Comment also
 * walks its nested Person, Team and child Comment values.
 */
@JsonClass(generateAdapter = true)
data class Comment(
    val uuid: String?,
    val text: String?,
    val privacy: Int? = null,
    val notify: Boolean? = null,
    val children: List<Comment>?,
    @field:Json(name = "end_ts") val endTime: Double?,
    @field:Json(name = "user_email") val email: String?,
    @field:Json(name = "start_ts") val startTime: Double?,
    @field:Json(name = "is_active") val isActive: Boolean?,
    @field:Json(name = "created_by") val createdBy: Person?,
    @field:Json(name = "created_at") val createdAt: String?,
    @field:Json(name = "children_count") val count: Int? = 0,
    @field:Json(name = "edited_at") val editedAt: String? = null,
    @field:Json(name = "deleted_at") val deletedAt: String? = null,
    @field:Json(name = "user_mentions") val mentions: List<Person>?,
    @field:Json(name = "team_mentions") val teamMentions: List<Team>?
): Serializable
