/*
 * Describes one stage: its labels, ordering numbers, pipeline fields and its won, closed and
 * active flags. It may hold child stages of the same type, so stages nest into a tree. Moshi maps
 * the snake_case keys named in the Json annotations onto the camelCase properties.
 */
package com.pritara.android.domains.models

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class Stages(
    val uuid: String?,
    val label: String?,
    val stages: List<Stages>?,
    @Json(name = "api_name") val apiName: String?,
    @Json(name = "sort_order") val sortOrder: Int?,
    @Json(name = "is_won")
    val won: Boolean? = false,
    @Json(name = "external_id")
    val externalId: String?,
    @Json(name = "pipeline_id")
    val pipelineId: String?,
    @Json(name = "display_order")
    val displayOrder: Int?,
    @Json(name = "master_label")
    val masterLabel: String?,
    @Json(name = "is_closed") val closed: Boolean? = false,
    @Json(name = "is_active") val active: Boolean? = false,
    @Json(name = "pipeline_label")
    val pipelineLabel: String?,
    @Json(name = "default_probability")
    val defaultProbability: String?
) : Serializable
