/*
 * Holds one meeting subject change with every property nullable, reading the JSON key "subject"
 * into previousSubject and "organizer_email" into organizer.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class UpdatedMeetingTitle(
    val uuid: String?,
    val created: String?,
    val modified: String?,
    val updatedSubject: String?,
    @Json(name = "subject")
    val previousSubject: String?,
    @Json(name = "organizer_email")
    val organizer: String?,
) : Serializable
