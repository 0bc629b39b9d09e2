/*
 * Holds required users and optional teams, with teams defaulting to null when absent.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class TeamNUsers(
    val users: Users,
    val teams: Teams? = null
) : Serializable {
}
