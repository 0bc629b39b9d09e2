/*
 * Holds one uploaded meeting record that a generated Moshi adapter reads and writes, with the
 * snake_case JSON keys mapped to camelCase properties. Every property is nullable, so a missing
 * key simply becomes null, and Serializable lets an instance be passed whole.
 */
package com.pritara.android.domains.models

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@StabilityInferred(parameters = 0)
@JsonClass(generateAdapter = true)
data class UploadedMeeting(
    val uuid: String?,
    val media: String?,
    val subject: String?,
    val created: String?,
    val modified: String?,
    val meeting: Meeting?,
    @Json(name = "s3_key") val s3Key: String?,
    @Json(name = "end_at") val endAt: String?,
    @Json(name = "start_at") val startAt: String?,
    @Json(name = "uploaded_by") val uploadedBy: Person?,
    @Json(name = "meeting_type") val meetingType: TypeOutCome?,
    @Json(name = "organizer_email") val organizerEmail: String?,
    @Json(name = "meeting_outcome") val meetingOutcome: TypeOutCome?,
) : Serializable
