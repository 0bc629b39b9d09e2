/*
 * Bundles optional ids, code, URL and mail with a play flow and a meeting type; every field has a
 * default, so callers pass only the values they know.
 */
package com.pritara.android.domains.models

import com.pritara.android.screens.enums.MeetingType
import com.pritara.android.screens.enums.PlayFlow

data class RecordingParams(
    val otpCode: String? = null,
    val meetingUuid: String? = null,
    val snippetUuid: String? = null,
    val recordingUrl: String? = null,
    val recordingUuid: String? = null,
    val mail: String = "",
    val playFlow: PlayFlow = PlayFlow.MEETING,
    val meetingType: MeetingType = MeetingType.MEETING,
)
