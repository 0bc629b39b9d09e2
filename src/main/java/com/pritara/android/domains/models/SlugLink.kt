/*
 * Serializable Moshi model with four nullable link strings, whose snake_case JSON keys map to
 * camelCase properties through @Json.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class SlugLink(
  val slug: String?,
  @Json(name = "nylas_slug") val nylasSlug: String?,
  @Json(name = "public_link") val publicLink: String?,
  @Json(name = "public_link_prefix") val prefix: String?
) : Serializable
