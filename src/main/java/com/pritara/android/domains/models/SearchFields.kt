/*
 * Groups four SearchField results read from the JSON keys collab_note_text, transcriptions,
 * meeting_subject and meeting_participants; a missing key leaves its property null.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class SearchFields(
    @Json(name = "collab_note_text")
    val notes: SearchField?,
    @Json(name = "transcriptions")
    val transcripts: SearchField?,
    @Json(name = "meeting_subject")
    val meetingSubject: SearchField?,
    @Json(name = "meeting_participants")
    val participants: SearchField?
): Serializable
