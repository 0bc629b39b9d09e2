/*
 * Holds an email and a from_mobile flag, both defaulting to null.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SsoPayload(
  val email: String? = null,
  @Json(name = "from_mobile") val fromMobile: Boolean? = null
)
