package com.pritara.android.domains.repositories

import com.pritara.android.crashlytics.ServerError
import com.pritara.android.domains.models.SchedulerPayload
import com.pritara.android.screens.enums.WhichMeeting
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import state.LoadResult.Success
import timber.log.Timber

class Repository {

    fun analysis(uuid: String) = flow {
        // The three requests run concurrently inside this scope, so if one fails the others are
        // cancelled and the exception reaches catch, which emits a single error.
        coroutineScope {
            val speakingInsightsDeferred = async(ioDispatcher) { remoteSource.api.speakingInsights(uuid) }
            val participantsDeferred = async(ioDispatcher) { remoteSource.api.participants(uuid) }
            val analysisDeferred = async(ioDispatcher) { remoteSource.api.analysis(uuid) }

            // All requests are already started, so this await order does not change total wait
            // time.
            val analysis = analysisDeferred.await()
            val speakingInsights = speakingInsightsDeferred.await()
            val participantsResponse = participantsDeferred.await()

            emit(Success(Triple(analysis, speakingInsights, participantsResponse)))
        }
    }.catch { e ->
        emitError(e)
    }

    fun attributes(which: WhichMeeting, meetingUuid: String) = flow {
        val attributes = remoteSource.api.attributes(meetingUuid, "mobile")
        emit(Success(Triple(which, meetingUuid, attributes)))
    }.catch { e ->
        Timber.a.b(ServerError(e))
        // A failed request still emits Success, with null attributes, so collectors must handle
        // null.
        emit(Success(Triple(which, meetingUuid, null)))
    }

    fun changeSchedulerPurpose(schedulerUuid: String, payload: SchedulerPayload) = flow {
        val schedulerResponse = remoteSource.api.changeSchedulerPurpose(schedulerUuid, payload)
        emit(Success(schedulerResponse))
    }.catch { e ->
        emitError(e)
    }
}
