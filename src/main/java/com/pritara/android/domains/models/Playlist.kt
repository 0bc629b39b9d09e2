/*
 * Describes a playlist: its identity, timestamps, creator and modifier, subscribers, meeting and
 * highlight counts, total play time and privacy settings. All of these are nullable so that
 * partial JSON still parses. playlistType falls back to 1 when it is not supplied.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Playlist (
    val uuid: String?,
    val name:String?,
    val created: String?,
    val modified: String?,
    val description: String?,
    val subscribers: List<Person>?,
    @Json(name = "created_by") val createdBy: Person?,
    @Json(name = "modified_by") val modifiedBy: Person?,
    @Json(name = "total_meeting") val totalMeeting: Int?,
    @Json(name = "default_order") val defaultOrder: String?,
    @Json(name = "total_highlight") val totalHighlight: Int?,
    @Json(name = "playlist_type") val playlistType: Int? = 1,
    @Json(name = "total_play_time") val totalPlayTime: Double?,
    @Json(name = "privacy_settings") val privacySetting: PrivacySetting?
):Serializable
