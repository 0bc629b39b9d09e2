/*
 * Suspending extension on Repository that fetches a meeting's states by passing its UUID and the
 * fixed value "mobile" to the remote API.
 */
package com.pritara.android.domains.repositories

import com.pritara.android.domains.models.MeetingStates

internal suspend fun Repository.fetchStates(meetingUuid: String): MeetingStates {
    return remoteSource.pritaraApi.states(
        meetingUuid,
        "mobile"
    )
}
