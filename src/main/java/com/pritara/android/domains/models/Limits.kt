/*
 * Holds four optional usage caps, each read from a snake_case JSON key into an ActualLimit; it
 * implements Serializable, so Java serialization can carry it whole.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Limits(
    @field:Json(name = "max_recording_minutes") val recordingLimits: ActualLimit?,
    @field:Json(name = "max_sync_notes_to_crm") val syncNotesLimits: ActualLimit?,
    @field:Json(name = "max_static_playlists") val staticPlaylistLimits: ActualLimit?,
    @field:Json(name ="max_advanced_ai_note_summaries") val aiNotesSummeryLimits : ActualLimit?,
) : Serializable
