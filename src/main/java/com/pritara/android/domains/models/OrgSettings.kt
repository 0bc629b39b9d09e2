/*
 * Holds an organization's settings as nullable properties, so any key absent from the JSON becomes
 * null. The @Json annotations map snake_case keys to the camelCase properties.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * This annotation makes Moshi look up OrgSettingsJsonAdapter, in the same package, as the adapter
 * for this class.
 */
@JsonClass(generateAdapter = true)
data class OrgSettings(
    val uuid: String?,
    val name: String?,
    val domain: String?,
    val organization: Int?,
    @Json(name = "disable_sharing")
    val disableSharing: Boolean?,
    @Json(name = "organization_uuid")
    val organizationUuid: String?,
    @Json(name = "disable_downloads")
    val disableDownloads: Boolean?,
    @Json(name = "disable_meeting_delete")
    val disableMeetingDelete: Boolean?,
    @Json(name = "disable_public_sharing")
    val disablePublicSharing: Boolean?,
    @Json(name = "has_active_retired_paid_license")
    val hasActiveRetiredPaidLicense: Boolean?,
):Serializable{

}
