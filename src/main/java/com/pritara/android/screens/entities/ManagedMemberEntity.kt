/*
 * Carries one managed member's identity, timezone, active status and calendar flag as a record
 * serializable by kotlinx.serialization and Java serialization.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Only profilePic can be reassigned after construction; uuid and profilePic may be null.
 */
@Serializable
@Keep
data class ManagedMemberEntity (
    val name : String,
    val uuid : String?,
    val email : String,
    val timezone : String,
    val isActive : Boolean,
    var profilePic : String?,
    val calEnabled: Boolean
): java.io.Serializable
