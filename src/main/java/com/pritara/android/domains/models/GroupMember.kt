/*
 * Describes one group member: role number, uuid, linked Person, created and modified strings,
 * timezone, and the cal_enabled flag.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class GroupMember(
	val role: Int?,
	val uuid: String?,
	val user: Person?,
	val created: String?,
	val modified: String?,
	val timezone: String?,
	@Json(name = "cal_enabled")
	val calEnabled: Boolean?,
): Serializable
