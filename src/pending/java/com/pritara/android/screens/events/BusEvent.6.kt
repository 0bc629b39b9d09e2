package com.pritara.android.screens.events

import com.pritara.android.screens.entities.PlaylistContentEntity
import com.pritara.android.screens.entities.SnippetEntity
import com.pritara.android.screens.enums.PritaraType
import com.pritara.android.screens.enums.MeetingType
import com.pritara.android.screens.enums.PlayFlow

// Event types that start snippet or video playback, report a playback speed
// change, and signal playlist creation or deep-linking.
sealed class BusEvent {

    /**
     * Either uuid may be null.
     */
    data class PlaylistDeepLinked(val playlistUuid: String?,
        val bePlayedUuid: String?
    ) : BusEvent()

    /**
     * Carries no payload, so every instance is equal.
     */
    data object PlaylistCreated : BusEvent()

    data class PlaybackSpeedChanged(val selected: Float,
        val portLand: Boolean,
        val isSnippet: Boolean) : BusEvent()

    /**
     * Defaults describe a snippet played from details; other flows must pass their own PlayFlow.
     */
    data class PlaySnippet(val meetingUuid: String?,
        val snippet: SnippetEntity,
        val playFlow: PlayFlow = PlayFlow.DETAILS,
        val meetingType: MeetingType = MeetingType.SNIPPET
    ) : BusEvent()

    /**
     * Only the first seven fields are required; the others default to null or to a plain meeting
     * in the meeting flow, so other playback must set them explicitly.
     */
    data class PlayVideo(val mail: String,
        val hostName: String,
        val meetingName: String,
        val meetingUuid: String?,
        val snippetUuid: String?,
        val recordingUrl: String,
        val recordingUuid: String,
        val cookies: String? = null,
        val thumbnail: String? = null,
        val deepLinkUrl: String? = null,
        val playlistUuid: String? = null,
        val startTimestamp: Double? = null,
        val entity: PlaylistContentEntity? = null,
        val playFlow: PlayFlow = PlayFlow.MEETING,
        val pritaraType: PritaraType = PritaraType.DEFAULT,
        val meetingType: MeetingType = MeetingType.MEETING
    ) : BusEvent()
}
