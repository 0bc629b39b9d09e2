/*
 * A data class with optional fields whose @field:Json annotations set the JSON keys, so for
 * example purposeUuid is read and written as meeting_type_uuid.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SchedulerPayload(
    val uuid: String? = null,
    val name: String? = null,
    val slug: String? = null,
    @field:Json(name = "page_type")
    val pageType: Int? = null,
    @field:Json(name = "is_enabled")
    val enabled: Boolean? = null,
    @field:Json(name = "location_type")
    val locationType: Int? = null,
    @field:Json(name = "meeting_type_uuid")
    val purposeUuid: String? = null,
)
