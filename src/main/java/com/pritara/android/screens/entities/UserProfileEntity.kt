/*
 * Holds one user's profile, account and integration details as an immutable record that can be
 * serialized both by kotlinx.serialization and by Java serialization.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Both serializer annotations coexist, so it can be encoded through kotlinx.serialization or
 * passed as a Java Serializable; planId alone is nullable, so missing string fields break
 * decoding.
 */
@Keep
@kotlinx.serialization.Serializable
data class UserProfileEntity(
    val mail: String,
    val name: String,
    val role: String,
    val team: String,
    val token: String,
    val admin: Boolean,
    val domain: String,
    val profile: String,
    val planId: String?,
    val teamUuid: String,
    val position: String,
    val provider: String,
    val created: Boolean,
    val subscription: String,
    val organization: String,
    val integration: Boolean,
    val userOnboarded: Boolean,
    val organizationId: String,
    val integrationType: String,
    val crmProviderUuid: String
):Serializable
