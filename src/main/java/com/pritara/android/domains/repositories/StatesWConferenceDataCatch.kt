/*
 * Logs the failure wrapped in ServerError, then emits a Success. That Success holds the same which
 * and meetingUuid with a null third value, so collectors can still match it.
 */
package com.pritara.android.domains.repositories

import com.pritara.android.crashlytics.ServerError
import com.pritara.android.screens.enums.WhichMeeting
import kotlinx.coroutines.flow.FlowCollector
import state.LoadResult
import timber.log.Timber

suspend fun Repository.statesWConferenceDataCatch(
    flowCollector: FlowCollector<Any?>,
    t: Throwable,
    which: WhichMeeting,
    meetingUuid: String
) = Timber.e(ServerError(t))
    .let { flowCollector.emit(LoadResult.Success(Triple(which, meetingUuid, null))) }
