/*
 * Optionally updates meeting or snippet visibility, then sends the share-until request and emits
 * one Success Triple: visibility update succeeded, share update succeeded, and a constant false. A
 * null or blank snippetUuid selects the meeting endpoint and the meetingshares path, otherwise the
 * snippet endpoint and highlightshares. Unsuccessful responses are logged through Timber, not
 * thrown, so the Triple still gets emitted.
 */
package com.pritara.android.domains.repositories

import com.pritara.android.crashlytics.Failed
import com.pritara.android.domains.models.ShareUntilParams
import kotlinx.coroutines.flow.FlowCollector
import state.LoadResult
import state.LoadResult.Success
import timber.log.Timber

internal suspend fun Repository.shareUntilFlow(params: ShareUntilParams, collector: FlowCollector<LoadResult<Triple<Boolean, Boolean, Boolean>>>) {
    // Stays false when privacy is null or, on the meeting path, no meeting UUID is given.
    var isChecked = false

    params.privacy?.let { privacy ->
        if (params.snippetUuid.isNullOrBlank()) {
            params.meetingUuid?.let { meetingUuid ->
                val p = privacy.copy(updateAll = false, updateFuture = false)
                val response = remoteSource.pritaraApi.meetingVisibility(meetingUuid, p)
                if (!response.isSuccessful) Timber.e(Failed("Response: $response, Error: ${response.errorBody()}", null))
                isChecked = response.isSuccessful
            }
        } else {
            val response = remoteSource.pritaraApi.snippetVisibility(params.snippetUuid.orEmpty(), privacy)
            if (!response.isSuccessful) Timber.e(Failed("Response: $response, Error: ${response.errorBody()}", null))
            isChecked = response.isSuccessful
        }
    }

    val path = if (params.snippetUuid.isNullOrBlank()) "meetingshares" else "highlightshares"
    val response = remoteSource.pritaraApi.shareUntil(path, params.shareUuid.orEmpty(), params.shareInvite)
    if (!response.isSuccessful) Timber.e(Failed("Response: $response, Error: ${response.errorBody()}", null))

    collector.emit(Success(Triple(isChecked, response.isSuccessful, false)))
}
