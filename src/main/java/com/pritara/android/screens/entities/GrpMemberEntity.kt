/*
 * Holds one member's numeric role, timezone string, person entity and calEnabled flag,
 * serializable both ways.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class GrpMemberEntity(
    val role: Int,
    val timezone: String,
    val user: PersonEntity,
    val calEnabled: Boolean,
) : java.io.Serializable
