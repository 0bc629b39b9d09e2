/*
 * Carries lists of plan ids and add-on ids. Each defaults to an empty list when not supplied, yet
 * may still be null.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class PlanWithAddOn(
    @Json(name = "plan_ids") val planIds: List<String>? = emptyList(),
    @Json(name = "addon_ids") val addOns: List<String>? = emptyList(),
):Serializable
