/*
 * reason has no default, while values_deleted and supported_operators default to null when their
 * keys are absent from the JSON.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
public data class InvalidFilterDetails(
  val reason: String?,
  @Json(name = "values_deleted")
  val deletedValues: List<Any>? = null,
  @Json(name = "supported_operators")
  val supportedOperators: List<String>? = null
) : Serializable
