package com.pritara.android.screens.events

import android.content.Intent
import com.pritara.android.screens.entities.PrivacySettingEntity
import com.pritara.android.screens.enums.PritaraType
import com.pritara.android.screens.enums.MeetingType
import com.pritara.android.screens.enums.PlayFlow

/**
 * Sealed, so a `when` over received events can be exhaustive, and adding a subtype makes such
 * checks fail to compile until handled.
 */
sealed class BusEvent {

    data class InformToSnippet(
        val privacy: String,
        val privacySettingEntity: PrivacySettingEntity? = null
    ) : BusEvent()

    data class KeywordChosen(
        val groupId: String?,
        val filterId: String?,
        val groupUuid: String?,
        val values: List<String>,
        val fieldType: String? = null
    ) : BusEvent()

    data object LightenStatusBar : BusEvent()

    data object LoginNextScreen : BusEvent()

    data object MeetingDeleted : BusEvent()

    /**
     * Only the first three fields are required; the defaults describe plain meeting playback.
     */
    data class MeetingFrmSnippet(
        val mail: String,
        val hostName: String,
        val meetingName: String,
        val meetingUuid: String?,
        val deepLinkUrl: String?,
        val recordingUrl: String?,
        val recordingUuid: String?,
        val snippetUuid: String? = null,
        val playlistUuid: String? = null,
        val playFlow: PlayFlow = PlayFlow.MEETING,
        val pritaraType: PritaraType = PritaraType.DEFAULT,
        val meetingType: MeetingType = MeetingType.MEETING
    ) : BusEvent()

    /**
     * Intent does not override equals, so two of these events compare equal only when they hold
     * the same Intent instance.
     */
    data class MicrosoftLogin(val intent: Intent) : BusEvent()

    data object MiniPaused : BusEvent()

}
