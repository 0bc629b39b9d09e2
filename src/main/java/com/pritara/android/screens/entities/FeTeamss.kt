/*
 * Holds a mutable list of team filters, serializable both by kotlinx.serialization and as a
 * java.io.Serializable.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import com.pritara.android.screens.meetings.filters.FilterViewItem.TeamFilter
import java.io.Serializable

@Keep
@kotlinx.serialization.Serializable
data class FeTeamss(
    val teams: MutableList<TeamFilter>
): Serializable
