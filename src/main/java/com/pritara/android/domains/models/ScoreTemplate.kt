/*
 * Holds one score template read from JSON; @Json maps snake_case keys such as is_ai onto
 * properties, and only id and name are non-nullable.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ScoreTemplate(
    val id: Int,
    val name: String,
    val uuid: String?,
    val organization: Int?,
    val description: String?,
    @Json(name = "is_ai") val ai: Boolean?,
    @Json(name = "is_active") val isActive: Boolean?,
    @Json(name = "default_template_id") val templateId: String?
) : Serializable
