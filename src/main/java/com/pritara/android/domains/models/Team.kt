/*
 * Describes a team through nullable fields and a list of Person managers. user_count and
 * is_primary are renamed in JSON, and TeamJsonAdapter reads and writes the type.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Team(
    val name: String?,
    val uuid: String?,
    val handle: String?,
    val modified: String?,
    val visibility: String?,
    val organization: String?,
    @field:Json(name = "user_count")
    val userCount: Int?,
    @field:Json(name = "is_primary")
    val isPrimary: Boolean?,
    @field:Json(name = "managers")
    val managers: List<Person>?
) : Serializable
