/*
 * Profile record with all fields nullable; the JSON keys user and user_license fill user and
 * userLicense.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class UserProfile(
    val created: String?,
    val orgRole: OrgRole?,
    val modified: String?,
    val userSettingsUrl: String?,
    @Json(name = "user") val user: Person?,
    @Json(name = "user_license") val userLicense: UserLicense?,
) : Serializable
