/*
 * Suspending extension on Repository that fetches a meeting's attributes by passing its UUID and
 * the fixed value "mobile" to the remote API.
 */
package com.pritara.android.domains.repositories

import com.pritara.android.domains.models.Attributes

internal suspend fun Repository.fetchAttributes(meetingUuid: String): Attributes {
    return remoteSource.pritaraApi.attributes(
        meetingUuid,
        "mobile"
    )
}
