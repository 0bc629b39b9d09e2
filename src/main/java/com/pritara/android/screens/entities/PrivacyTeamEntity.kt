/*
 * Holds a team's nullable uuid and name, serializable through both kotlinx and Java.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PrivacyTeamEntity(
    val uuid: String?,
    val name: String?
) : java.io.Serializable
