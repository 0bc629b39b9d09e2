/*
 * Role record with a name and description, plus a type and display name read from the role_type
 * and display_name keys; all fields are nullable.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class OrgRole(
    val name: String?,
    val description: String?,
    @Json(name = "role_type")
    val roleType: String?,
    @Json(name = "display_name")
    val displayName: String?
): Serializable
