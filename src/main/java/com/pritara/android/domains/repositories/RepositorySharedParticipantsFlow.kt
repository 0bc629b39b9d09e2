/*
 * Loads a meeting's participants and, when a snippet id is given, its share details, then emits
 * both together as one Success pair.
 */
package com.pritara.android.domains.repositories

import state.LoadResult.Success
import com.pritara.android.domains.models.AttendeesPerOrg
import com.pritara.android.domains.models.Share
import com.pritara.android.domains.models.SharePayload
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun Repository.sharedParticipantsFlow(
    collector: FlowCollector<Success<Pair<AttendeesPerOrg?, Share?>>>,
    meetingUuid: String,
    snippetUuid: String?
) {
    val participants = remoteSource.pritaraApi.participants(uuid = meetingUuid)
    // Share details are only fetched when a snippet is given
    val share = if (snippetUuid.isNullOrBlank()) {
        null
    } else {
        // The two requests run one after the other, and a throw from either skips the emit.
        remoteSource.pritaraApi.snippetShare(SharePayload(meetingUuid, listOf(snippetUuid)))
    }
    collector.emit(Success((participants to share)))
}
