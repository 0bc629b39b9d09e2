/*
 * Groups Person lists as users_wo_org, a flat list, and users_w_org, lists keyed by string; both
 * are nullable.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class AttendeesPerOrg(
	@Json(name = "users_wo_org")
    val usersWithoutOrg: List<Person>?,
	@Json(name = "users_w_org")
    val usersWithOrg: Map<String, List<Person>?>?
) : Serializable
