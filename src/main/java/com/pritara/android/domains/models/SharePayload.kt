/*
 * Holds an optional meeting_uuid string and an optional highlight_uuids list, both null by
 * default, for Moshi's generated adapter.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SharePayload(
    @Json(name = "meeting_uuid") val meetingUuid: String? = null,
    @Json(name = "highlight_uuids") val highlightUuids: List<String?>? = null,
)
