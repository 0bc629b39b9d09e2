/*
 * Pairs a mutable privacy string with its team entries, serializable through both kotlinx and
 * Java.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PrivacySettingEntity(
    var privacy: String,
    val privacyTeams: List<PrivacyTeamEntity>
) : java.io.Serializable
