/*
 * Models the nested data_json object of ChatData: a missing context_type becomes 0, a missing
 * context_map becomes null, and context_uuid has no default.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatDataJson(
    @Json(name = "context_type") val contextType: Int                           = 0,
    @Json(name = "context_uuid") val contextUuid: String?,
    @Json(name = "context_map")  val contextMap:  Map<String, ContextMap>?      = null,
)
