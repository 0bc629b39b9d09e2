/*
 * Deletes a meeting through the remote API and emits the response's success flag as a Success
 * value.
 */
package com.pritara.android.domains.repositories

import com.pritara.android.crashlytics.Failed
import kotlinx.coroutines.flow.FlowCollector
import state.LoadResult.Success
import state.LoadResult
import timber.log.Timber

suspend fun Repository.deleteMeetingFlow(
    collector: FlowCollector<LoadResult<Boolean>>,
    uuid: String,
) {
    val response = remoteSource.pritaraApi.deleteMeeting(uuid)

    // A failed response is only logged here; it is still emitted as Success(false), not as an
    // error.
    if (!response.isSuccessful) {
        Timber.e(
            Failed("Response: $response, Error: ${response.errorBody()}", null),
        )
    }

    collector.emit(
        Success(
            response.isSuccessful,
        ),
    )
}
