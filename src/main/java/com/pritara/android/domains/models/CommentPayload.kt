/*
 * Request body for a new comment. Text is required, and an optional parent_uuid makes the comment
 * a reply.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentPayload(
    val text: String,
    val privacy: Int? = null,
    @field:Json(name = "end_ts") val end: Double? = null,
    @field:Json(name = "start_ts") val start: Double? = null,
    @field:Json(name = "parent_uuid") val parent: String? = null
)
