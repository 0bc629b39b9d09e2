/*
 * Moshi model for a scored answer with nested choice, question, justification and comments; the
 * JSON key relative_ts maps to timestamp.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ScoreAnswer(
    val uuid: String?,
    val modified: String?,
    val choice: ScoreChoice?,
    val question: ScoreQuestion?,
    val justification: Justification?,
    val comments: List<ScoreComment>?,
    @field:Json(name = "relative_ts") val timestamp: Double?
) : Serializable
