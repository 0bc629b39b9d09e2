/*
 * Suspending extension on Repository that fetches a meeting's recording data, passing its UUID and
 * "mobile" to the remote API.
 */
package com.pritara.android.domains.repositories

import com.pritara.android.domains.models.RecordingV2
import retrofit2.Response

/**
 * Returns the Retrofit Response as is, so the caller must check the HTTP status and the possibly
 * null body itself.
 */
internal suspend fun Repository.fetchRecordingResponse(meetingUuid: String): Response<RecordingV2> {
    return remoteSource.pritaraApi.recordingData(
        meetingUuid,
        "mobile"
    )
}
