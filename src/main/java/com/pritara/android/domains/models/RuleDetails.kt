/*
 * Mutable, serializable rule model. to, from, toBeUsed and data use their property names as JSON
 * keys, and the untyped fields decode into Moshi's generic maps, lists, strings, numbers or
 * booleans.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class RuleDetails(var to: String?,
                       var from: String?,
                       var toBeUsed: Any? = null,
                       val data: Any? = null,
                       @Json(name = "view_types") val viewTypes : List<String>?= null,
                       @Json(name = "time_ranges") val  timeRanges : List<String>?= null
) : Serializable
