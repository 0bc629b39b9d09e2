/*
 * Holds FilterRule lists and snake-case group fields from JSON; only removedRules has a default,
 * so its absence sends the adapter down a reflective constructor.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class FilterGroup(
    val rules: List<FilterRule>?,
    val removedRules: List<FilterRule>? = null,
    @Json(name = "group_uuid") val groupUuid: String?,
    @Json(name = "group_name") val groupName: String?,
    @Json(name = "group_operator") val groupOperator: String?
) : Serializable
