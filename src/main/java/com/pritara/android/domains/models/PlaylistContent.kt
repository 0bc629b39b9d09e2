/*
 * Holds one playlist entry as read from JSON, renaming the highlight, created_by, addition_type
 * and meeting_uuid keys to Kotlin properties; every field is nullable, so missing keys become
 * null.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class PlaylistContent(
    val order: Int?,
    val uuid: String?,
    val created: String?,
    val meeting: Meeting?,
    @field:Json(name = "highlight") val snippet: Snippet?,
    @field:Json(name = "created_by") val createdBy: Person?,
    @field:Json(name = "addition_type")  val additionType: Int?,
    @field:Json(name = "meeting_uuid") val meetingUuid: String?
): Serializable
