/*
 * Moshi model of a choice, where the JSON keys is_active and choice_text map to isActive and
 * choiceText, all nullable.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ScoreChoice(
    val order: Int?,
    @field:Json(name = "is_active") val isActive: Boolean?,
    @field:Json(name = "choice_text") val choiceText: String?,
) : Serializable
