/*
 * Holds one chapter read from JSON, with is_ai mapped to ai and user_modified to userModified; all
 * fields are nullable, so absent keys give null.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Chapter(
    val uuid: String?,
    val title: String?,
    val start: Double?,
    val thumbnail: String?,
    @Json(name = "is_ai") val ai: Boolean?,
    @Json(name = "user_modified") val userModified: Boolean?
) : Serializable
