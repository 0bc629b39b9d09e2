/*
 * Holds a playlist UUID and the meeting, snippet and content UUID lists that
 * PlaylistPayloadJsonAdapter reads and writes under snake_case JSON keys; every property defaults
 * to null.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaylistPayload(
    @Json(name = "playlist")
    val playlistUuid: String? = null,
    @Json(name = "meeting_uuids")
    val meetingUuids: List<String>? = null,
    @Json(name = "snippet_uuids")
    val snippetUuids: List<String>? = null,
    @Json(name = "change_permission")
    var changePermission: Boolean? = null,
    @Json(name = "playlist_content_uuids")
    val playlistContentUuids: List<String>? = null
)
