/*
 * Loads participants for a meeting plus its share data, then emits both as one Success pair; the
 * participants call always runs first.
 */
package com.pritara.android.domains.repositories

import com.pritara.android.domains.models.AttendeesPerOrg
import com.pritara.android.domains.models.Share
import com.pritara.android.domains.models.SharePayload
import kotlinx.coroutines.flow.FlowCollector
import state.LoadResult
import state.LoadResult.Success

internal suspend fun Repository.sharedFlow(meetingUuid: String, snippetUuid: String?, collector: FlowCollector<LoadResult<Pair<AttendeesPerOrg, Share>>>) {
    val attendeesPerOrg = remoteSource.pritaraApi.participants(meetingUuid)
    // A null or blank snippetUuid loads the meeting's shares; otherwise a snippet share for that
    // single snippet.
    val share = if (snippetUuid.isNullOrBlank()) {
        remoteSource.pritaraApi.shares(meetingUuid)
    } else {
        remoteSource.pritaraApi.snippetShare(SharePayload(meetingUuid, listOf(snippetUuid)))
    }
    collector.emit(
        Success(Pair(attendeesPerOrg, share)),
    )
}
