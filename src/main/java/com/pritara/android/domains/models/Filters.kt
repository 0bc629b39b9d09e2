/*
 * Carries a search string and a meeting type id read from the key meeting_type_uuid.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Filters (
    val search: String?,
    @Json(name = "meeting_type_uuid")
    val meetingTypeUuid: String?,

) : Serializable
