package com.pritara.android.screens

import com.pritara.android.screens.entities.RecordingEntity
import com.pritara.android.screens.enums.MeetingType
import com.pritara.android.screens.enums.PlayFlow
import com.pritara.android.screens.enums.PritaraType
import com.pritara.android.screens.meetings.player.PlayerFragment

/**
 * Plays another recording in the player already on screen, with the same values the activity
 * hands a new player in its arguments.
 */
fun PlayerFragment.updatePlayback(
    email: String,
    hostName: String,
    offline: Boolean,
    playFlow: PlayFlow,
    meetingName: String,
    meetingUuid: String?,
    snippetUuid: String?,
    recordingUrl: String,
    recordingUuid: String,
    cookies: String? = null,
    meetingType: MeetingType,
    requestId: String? = null,
    thumbnail: String? = null,
    pritaraType: PritaraType? = null,
    playlistUuid: String? = null,
    startTime: Double? = null,
    offlineEntity: RecordingEntity? = null,
) = loadRecording(
    mail = email,
    hostName = hostName,
    offline = offline,
    playFlow = playFlow,
    meetingName = meetingName,
    meetingUuid = meetingUuid,
    snippetId = snippetUuid,
    recordingUrl = recordingUrl,
    recordingUuid = recordingUuid,
    cookies = cookies,
    meetingType = meetingType,
    requestId = requestId,
    thumbnail = thumbnail,
    pritaraType = pritaraType,
    playlistId = playlistUuid,
    startTime = startTime,
    entity = offlineEntity,
)
