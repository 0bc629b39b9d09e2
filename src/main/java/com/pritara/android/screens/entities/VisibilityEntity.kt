/*
 * Holds a privacy option that can be serialized with both kotlinx and Java, and whose teamName
 * gives a short summary of the attached teams.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class VisibilityEntity(
    val privacy: String,
    val description: String,
    var enabled: Boolean = true,
    val canChangeTeam: Boolean = true,
    var privacyTeams: List<PrivacyTeamEntity>? = null,
) : java.io.Serializable {

    fun teamName(): String {
        // With teams A, B and C this returns "A  +2" (two spaces before the plus); a single team
        // returns its name, and null or empty returns "".
        return if (privacyTeams.isNullOrEmpty()) {
            ""
        } else if (privacyTeams!!.size > 1) {
            "${privacyTeams?.first()?.name ?: ""}  +${privacyTeams!!.size - 1}"
        } else {
            "${privacyTeams?.first()?.name ?: ""}"
        }
    }
}
