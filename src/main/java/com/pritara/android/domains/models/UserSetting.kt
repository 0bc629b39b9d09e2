/*
 * Holds one user's CRM settings: two nullable uuids and one nullable on/off flag for each
 * integration, all read from and written to JSON by UserSettingJsonAdapter.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class UserSetting(
    val uuid: String?,
    val crmProviderUuid: String?,
    @Json(name = "crm_integration")
    val crmIntegration: Boolean?,
    @Json(name = "zoho_integration")
    val zohoIntegration: Boolean?,
    @Json(name = "copper_integration")
    val copperIntegration: Boolean?,
    @Json(name = "hubspot_integration")
    val hubspotIntegration: Boolean?,
    @Json(name = "zendesksell_integration")
    val zendeskIntegration: Boolean?,
    @Json(name = "pipedrive_integration")
    val pipedriveIntegration: Boolean?
) : Serializable
