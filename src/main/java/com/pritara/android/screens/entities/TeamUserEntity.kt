/*
 * Describes a team member, or a team when isTeam is true, with name, email and optional uuid and
 * picture.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import java.io.Serializable

/**
 * isTeam and description have defaults, so kotlinx.serialization input may leave them out.
 */
@Keep
@kotlinx.serialization.Serializable
data class TeamUserEntity(
        val name: String,
        val uuid: String?,
        val email: String,
        val profilePic: String?,
        val isTeam: Boolean = false,
        val description: String? = null
) : Serializable
