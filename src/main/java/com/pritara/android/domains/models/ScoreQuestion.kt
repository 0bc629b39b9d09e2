/*
 * Holds one question as decoded from JSON, with every property nullable so that missing keys
 * become null; question_type and is_active map to type and isActive.
 */
package com.pritara.android.domains.models

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 1)
data class ScoreQuestion(
    val order: Int?,
    val uuid: String?,
    val question: String?,
    @Json(name = "question_type") val type: String?,
    @Json(name = "is_active") val isActive: Boolean?
) : Serializable
