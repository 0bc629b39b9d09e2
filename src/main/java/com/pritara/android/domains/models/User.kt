/*
 * Holds a user's account details and access token as nullable fields, which a generated Moshi
 * adapter maps to JSON under the property names unchanged, since no @Json renames are given.
 */
package com.pritara.android.domains.models

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonClass
import java.io.Serializable

@StabilityInferred(parameters = 1)
@JsonClass(generateAdapter = true)
data class User (
    val email: String?,
    val lastName: String?,
    val isAdmin: Boolean?,
    val firstName: String?,
    val profilePic: String?,
    val onboarded: Boolean?,
    val accessToken: String?,
    val authProvider: String?,
    val accountCreated: Boolean?,
    val organizationDomain: String?
): Serializable
