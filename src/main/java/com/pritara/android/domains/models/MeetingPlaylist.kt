/*
 * Serializable playlist reference whose nullable contentUuid is read from and written to the JSON
 * key playlist_content_uuid.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class MeetingPlaylist(
    val uuid:String?,
    val name:String?,
    @Json(name = "playlist_content_uuid") val contentUuid:String?
):Serializable
