/*
 * Serializable plan id and name, read from the plan_id and plan_name JSON keys through @Json.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Subscription(
    @Json(name = "plan_id") val planId : String?,
    @Json(name = "plan_name") val planName: String?
) : Serializable
