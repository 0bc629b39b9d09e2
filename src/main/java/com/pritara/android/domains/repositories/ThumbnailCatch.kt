/*
 * Logs the error as a ServerError and still emits Success, holding a Triple of the meeting UUID
 * and two nulls.
 */
package com.pritara.android.domains.repositories

import state.LoadResult
import com.pritara.android.crashlytics.ServerError
import kotlinx.coroutines.flow.FlowCollector
import state.LoadResult.Success
import timber.log.Timber

internal suspend fun FlowCollector<LoadResult<Any>>.thumbnailCatch(
    meetingUuid: String?,
    e: Throwable
) {

    Timber.e(ServerError(e))
    emit(Success(Triple(meetingUuid, null, null)))

}
