/*
 * Fetches schedulers under a namespace chosen by team and emits one Success, with failures going
 * to schedulersError.
 */
package com.pritara.android.domains.repositories

import state.LoadResult.Success
import com.pritara.android.domains.models.SchedulerParams
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import io.sentry.config.asMap

internal fun Repository.schedulers(team: Boolean, params: SchedulerParams) = flow {
    val namespace = if (team) "all_but_mine" else "me"
    // The params become the query map, while teams and userEmails are sent separately and null
    // lists go as empty.
    val query = params.asMap(true, false)
    emit(Success(
        remoteSource.pritaraApi.schedulers(
            namespace,
            query,
            params.teams.orEmpty(),
            params.userEmails.orEmpty()
        )
    ))
}.catch { schedulersError(this, it) }
