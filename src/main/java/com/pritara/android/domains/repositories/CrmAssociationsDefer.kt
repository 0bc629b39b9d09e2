/*
 * Suspending extension on Repository that fetches a meeting's CrmAssociations as a list, passing
 * its UUID and the fixed value "mobile" to the remote API.
 */
package com.pritara.android.domains.repositories

import com.pritara.android.domains.models.CrmAssociations

internal suspend fun Repository.fetchCrmAssociations(meetingUuid: String): List<CrmAssociations> {
    return remoteSource.pritaraApi.crmAssociations(
        meetingUuid,
        "mobile"
    )
}
