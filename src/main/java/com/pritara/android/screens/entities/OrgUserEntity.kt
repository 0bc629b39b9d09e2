/*
 * Links a PersonEntity to an optional uuid, status and organization string; only user must be
 * non-null.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import java.io.Serializable as JavaSerializable
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class OrgUserEntity(
    val uuid: String?,
    val status: String?,
    val user: PersonEntity,
    val organization: String?,
) : JavaSerializable
