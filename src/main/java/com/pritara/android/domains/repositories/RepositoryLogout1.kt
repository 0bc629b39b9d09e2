/*
 * Logs the user out on the server and reports the outcome to the collector as a LoadResult. On
 * success it clears the user's synced timeline events, the session and all local tables, then
 * emits Success(true). A 401 clears only the session and emits Refresh. Any other failure is
 * logged and emits DownloadsError.
 */
package com.pritara.android.domains.repositories

import state.LoadResult
import com.pritara.android.crashlytics.Failed
import kotlinx.coroutines.flow.FlowCollector
import state.LoadResult.DownloadsError
import state.LoadResult.Refresh
import state.LoadResult.Success
import timber.log.Timber

internal suspend fun Repository.logoutFlow(collector: FlowCollector<LoadResult<*>>) {
    val response = remoteSource.pritaraApi.logout()
    if (response.isSuccessful) {
        val profile = sessionState.userProfile
        if (profile != null) {
            // The cleanup is keyed by the profile's mail, so it is skipped when no profile is
            // held.
            localSource.dao.restInternalTimelineEventByUserSyncedEvent(profile.mail)
        }

        clearSession()

        localSource.database.clearAllTables()

        collector.emit(Success(true))
    } else {
        Timber.e(
            Failed(
                "Response: $response, Error: ${response.errorBody()}",
                null
            )
        )

        // A 401 means the server rejects the session, so local data stays and Refresh is emitted
        // instead of an error.
        if (response.code() == 401) {
            clearSession()

            collector.emit(Refresh)
        } else {
            collector.emit(
                DownloadsError(
                    response.message()
                )
            )
        }
    }
}

internal suspend fun Repository.logoutError(collector: FlowCollector<*>, throwable: Throwable) {
    emitError(collector, throwable)
}
