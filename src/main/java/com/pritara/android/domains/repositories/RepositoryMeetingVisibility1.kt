/*
 * Sends a meeting's privacy setting to the server and reports back by echoing the request params.
 * The payload holds the privacy value, the update-all and future-only flags, and the team uuids. A
 * failed response is logged, not thrown.
 */
package com.pritara.android.domains.repositories

import state.LoadResult
import com.pritara.android.crashlytics.Failed
import com.pritara.android.domains.models.PrivacyParams
import com.pritara.android.domains.models.PrivacyPayload
import kotlinx.coroutines.flow.FlowCollector
import state.LoadResult.Success
import timber.log.Timber

internal suspend fun Repository.meetingVisibilityFlow(
    collector: FlowCollector<LoadResult<*>>,
    params: PrivacyParams
) {
    val uuid = params.uuid
    val allEvents = params.updateAll
    val upcoming = params.updateFuture
    val privacy = params.privacySetting

    val response = remoteSource.pritaraApi.meetingVisibility(
        uuid = uuid,
        payload = PrivacyPayload(
            privacy.privacy,
            allEvents,
            if (privacy.privacyTeams.isNotEmpty()) privacy.privacyTeams.map {
                it.uuid
            } else {
                emptyList()
            },
            upcoming,
        )
    )

    if (!response.isSuccessful) {
        Timber.e(
            Failed(
                "Response: $response, Error: ${response.errorBody()}",
                null
            )
        )
    }

    // The caller always gets Success. The copied status field tells whether the server accepted
    // the change.
    collector.emit(Success(params.copy(status = response.isSuccessful)))
}
