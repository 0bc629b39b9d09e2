/*
 * Holds three optional strings serialized under the @Json keys, and each one not supplied defaults
 * to null.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class MeetingTimeframe(
    @Json(name = "meeting_end_at__lte") val end: String? = null,
    @Json(name = "meeting_start_at__lte") val start: String? = null,
    @Json(name = "meeting_end_at__gte") val startGt: String? = null
): Serializable
