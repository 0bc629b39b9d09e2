/*
 * Pairs a uuid with an entity_key value, and either one may be null.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatDbObject(
  val uuid: String?,
  @Json(name = "entity_key") val entityKey: String?,
)
