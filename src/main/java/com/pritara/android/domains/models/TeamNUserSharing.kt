/*
 * Pairs optional user and team SharedMeeting values, both defaulting to null when not supplied.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class TeamNUserSharing(
    val users: SharedMeeting? = null,
    val teams: SharedMeeting? = null
) : Serializable
