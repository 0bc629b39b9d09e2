/*
 * Request body with a required code and an optional email, issuer URL, mobile flag and redirect
 * URI, each defaulting to null.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignPayload(
  val code: String,
  val email: String? = null,
  @Json(name = "issuer_url") val issuerUrl: String? = null,
  @Json(name = "from_mobile") val fromMobile: Boolean? = null,
  @Json(name = "redirect_uri") val redirectUri: String? = null
)
