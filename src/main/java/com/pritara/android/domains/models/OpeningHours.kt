/*
 * Stores start and end strings, a list of day strings, and an email read from JSON key user_email.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class OpeningHours(
    val end: String?,
    val start: String?,
    val days: List<String>?,
    @Json(name = "user_email")
    val userEmail: String?
) : Serializable
