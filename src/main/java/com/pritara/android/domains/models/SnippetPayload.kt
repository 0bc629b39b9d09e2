/*
 * Holds the request body that describes a snippet of a meeting, with times, privacy and ownership,
 * and Moshi serialises it through a generated adapter.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Json(name) maps properties to snake_case keys. Defaulted properties fall back to their defaults
 * when a key is absent on read.
 */
@JsonClass(generateAdapter = true)
data class SnippetPayload(

    val title: String?,

    val privacy: String,

    val comment: String?,

    val visible: Boolean = true,

    @Json(name = "end_time")
    val end: Long,

    @Json(name = "start_time")
    val start: Long,

    @Json(name = "meeting_uuid")
    val meetingUuid: String,

    @Json(name = "organization_uuid")
    val orgUuid: String,

    val preview: List<String> = listOf("SampleApp"),

    @Json(name = "title_ai_generated")
    val titleAiGenerated: Boolean = false,

    @Json(name = "comment_ai_generated")
    val commentAiGenerated: Boolean = false,

    @Json(name = "teams_with_access")
    val privacyTeams: List<String> = emptyList()

)
