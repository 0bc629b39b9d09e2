/*
 * Holds one snippet's timing, text, privacy, authorship, sharing, speakers, topics, playlists and
 * transcripts as a plain data holder. It can be encoded with kotlinx.serialization or Java
 * serialization, and @Keep stops code shrinking from removing or renaming it.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import com.pritara.android.domains.models.Speaker
import kotlinx.serialization.Serializable

/**
 * Fields with defaults may be missing from decoded input, but fields without one, such as
 * playlists, must be present. The var fields can be changed after decoding.
 */
@Serializable
@Keep
data class SnippetEntity(
    val uuid: String,
    val date: String,
    val title: String,
    val endTime: Long,
    val startTime: Long,
    val created: String,
    val comment: String,
    var privacy: String,
    var duration: String,
    val modified: String,
    val visible: Boolean,
    val recordingUrl: String,
    val recordingUuid: String,
    val milliseconds: Boolean,
    val durationDouble: Double,
    val createdBy: PersonEntity,
    val modifiedBy: PersonEntity,
    val titleAiGenerated: Boolean,
    var share: ShareEntity? = null,
    val hasAccessToMeeting: Boolean,
    val commentAiGenerated: Boolean,
    var time: String = "",
    val speakers: Map<String, Speaker>? = null,
    val topics: List<TopicEntity> = listOf(),
    val playlists: List<MeetingPlaylistEntity>,
    val transcripts: List<TranscriptEntity> = listOf(),
    var privacySettingEntity: PrivacySettingEntity? = null,
    val speakerSegment: Map<String, List<List<Double>>>? = null,
) : java.io.Serializable
