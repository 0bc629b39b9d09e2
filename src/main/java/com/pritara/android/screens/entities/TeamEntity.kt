/*
 * Describes a team by count, name, uuid and an optional handle that may be null.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import java.io.Serializable

@Keep
@kotlinx.serialization.Serializable
data class TeamEntity(val count: Int, val name: String, val uuid: String, val handle: String?) :
        Serializable
