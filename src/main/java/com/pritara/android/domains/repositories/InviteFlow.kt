/*
 * Sends share invitations to emails and to teams as two separate API calls, then emits one Success
 * that combines both responses.
 */
package com.pritara.android.domains.repositories

import com.pritara.android.domains.models.ShareUntilParams
import com.pritara.android.domains.models.TeamNUserSharing
import state.LoadResult.Success
import kotlinx.coroutines.flow.flow

internal fun Repository.inviteFlow(params: ShareUntilParams) = flow {
    // A non-blank snippetUuid selects the highlight share endpoint; a null or blank one selects
    // the meeting share endpoint.
    val isHighlight = params.snippetUuid.isNullOrBlank().not()
    val accessLevel = if (isHighlight) "highlightshares" else "meetingshares"

    // A null or empty list skips its call and leaves that half of the result null.
    val meetingShareNUser = params.shareInvite.emails?.takeIf { it.isNotEmpty() }
        ?.run { remoteSource.pritaraApi.invite(accessLevel, params.shareUuid.orEmpty(), params.shareInvite) }

    val meetingShareTeams = params.shareInvite.teams?.takeIf { it.isNotEmpty() }
        ?.run { remoteSource.pritaraApi.inviteTeam(accessLevel, params.shareUuid.orEmpty(), params.shareInvite) }

    emit(Success(TeamNUserSharing(meetingShareNUser, meetingShareTeams)))
}
