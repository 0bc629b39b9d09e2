/*
 * Holds a plan's name, plan id, add-on id and invoice name, all nullable, read from snake_case
 * JSON keys and Serializable.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class PlanData(
    val name: String?,
    @Json(name = "plan_id") val planId: String?,
    @Json(name = "addon_id") val addOnId: String?,
    @Json(name = "invoice_name") val invoiceName: String?,
):Serializable
