/*
 * Bundles three optional uuids, an optional privacy payload and a required invite payload.
 */
package com.pritara.android.domains.models

data class ShareUntilParams(
    val shareUuid: String?,
    val meetingUuid: String?,
    val snippetUuid: String?,
    val privacy: PrivacyPayload?,
    val shareInvite: ShareInvitePayload,
)
