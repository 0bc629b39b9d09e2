package com.pritara.android.screens.events

import com.pritara.android.domains.models.OptionChoices
import com.pritara.android.screens.entities.DownloadEntity
import com.pritara.android.screens.entities.OutcomeEntity
import com.pritara.android.screens.entities.PendingFile
import com.pritara.android.screens.entities.PersonEntity
import com.pritara.android.screens.enums.WhichMeeting

/**
 * Sealed, so every subtype is declared here and an exhaustive when over BusEvent must gain a
 * branch for each new subtype.
 */
sealed class BusEvent {

    /**
     * fieldType has a default but precedes selected, so callers omitting it must pass selected by
     * name.
     */
    data class MultiSelectChosen(
        val groupId: String?,
        val filterId: String?,
        val groupUuid: String?,
        val fieldType: String? = null,
        val selected: List<OptionChoices>?,
    ) : BusEvent()

    /**
     * Single shared instance with no payload.
     */
    data object OfflineCompleted : BusEvent()

    data class PlayOffline(
        val download: DownloadEntity,
    ) : BusEvent()

    data class NotifyPlayback(
        val playing: Boolean,
    ) : BusEvent()

    data class PlayPausePlayback(
        val play: Boolean,
    ) : BusEvent()

    data class OperatorChosen(
        val groupId: String?,
        val filterId: String?,
        val operator: String?,
        val operatorName: String?,
    ) : BusEvent()

    data class OutcomeChanged(
        val uuid: String?,
        val entity: OutcomeEntity,
        val which: WhichMeeting? = null,
    ) : BusEvent()

    data class ParticipantCount(
        val count: Int,
        val uuid: String?,
    ) : BusEvent()

    data class PastUpcoming(
        val pastOrUpcoming: Int,
        val animate: Boolean = false,
    ) : BusEvent()

    data class ParticipantAdded(
        val entity: PersonEntity?,
    ) : BusEvent()

    data class PendingUpload(
        val item: PendingFile,
    ) : BusEvent()

    data object NewCopilotChat : BusEvent()
}
