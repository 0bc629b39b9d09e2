/*
 * Holds one scorecard with its people, comments and nested template, mapping snake_case JSON keys
 * through @Json; id, queAnswered and template are its only non-nullable properties.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * template is a full nested ScoreTemplate object, not an id.
 */
@JsonClass(generateAdapter = true)
data class Scorecard(
    val id : Int,
    val uuid: String?,
    val state: String?,
    val created: String?,
    val modified: String?,
    val comments: List<ScoreComment>?,
    @Json(name = "final_score") val score: Double?,
    @Json(name = "is_active") val isActive: Boolean?,
    @Json(name = "created_by") val createdBy : Person?,
    @Json(name = "modified_by") val modifiedBy: Person?,
    @Json(name = "requested_by") val requestedBy: Person?,
    @Json(name = "scorecard_for") val scorecardFor: Person?,
    @Json(name = "number_questions_answered") val queAnswered: Int,
    @Json(name = "scorecard_template") val template: ScoreTemplate
) : Serializable
