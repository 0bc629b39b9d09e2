/*
 * Holds one meeting's data in a single record that can be written both by Java object
 * serialization and by kotlinx.serialization. Identifying fields are read-only, while state,
 * sharing, download and display fields are var so callers can update one instance in place.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import com.pritara.android.screens.enums.Background
import java.io.Serializable
import kotlinx.serialization.Serializable as KSerializable

@Keep
@KSerializable
data class MeetingEntity(
    var count: Int,
    val uuid: String,
    val mail: String,
    var name: String,
    val endAt: String,
    var state: String?,
    var privacy: String,
    val startAt: String,
    val created: String,
    val profile: String?,
    val duration: String,
    var botState: String?,
    val organizer: String,
    val internal: Boolean,
    val recurring: Boolean,
    var share: ShareEntity,
    val recordingUrl: String,
    var meetingState: String?,
    val recordingUuid: String,
    val transcription: String,
    val organizerEmail: String,
    var purpose: PurposeEntity,
    var outcome: OutcomeEntity,
    var company: CompanyEntity,
    val durationDouble: Double,
    val isCall: Boolean = false,
    var `public`: Boolean = false,
    var divider: Boolean = false,
    var progressPercent: Int = 0,
    var hasVideo: Boolean = false,
    var hasAudio: Boolean = false,
    var thumbnail: String? = null,
    val topics: List<TopicEntity>,
    val skipIntro: Double? = null,
    val impromptu: Boolean = false,
    var downloaded: Boolean = false,
    var downloadUrl: String? = null,
    var selfMeeting: Boolean = false,
    var downloadProgress: Float = 0f,
    var conference: ConferenceEntity,
    val scheduledUuid: String? = null,
    var callUrl: String = "",
    var cookies: String? = "",
    val meetingStart: String = "",
    val meetingDuration: String = "",
    var previous: Background = Background.DEFAULT,
    var background: Background = Background.DEFAULT,
    val playlists: List<MeetingPlaylistEntity>,
    val highlightedSearch: HighlightedSearchEntity? = null,
    var privacySettingEntity: PrivacySettingEntity? = null
) : Serializable
