/*
 * Describes an upload request whose media, subject and s3_key must be non-null. The meeting,
 * meeting-type and meeting-outcome UUIDs default to null when omitted.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UploadPayload(
    val media: String,
    val subject: String,
    @Json(name = "s3_key")
    val s3Key: String,
    @Json(name = "meeting_uuid")
    val uuid: String? = null,
    @Json(name = "meeting_type_uuid")
    val purpose: String? = null,
    @Json(name = "meeting_outcome_uuid")
    val outcome: String? = null
)
