/*
 * Wraps a required Meeting list with nullable count, prev, next and message, and only message has
 * a default.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Meetings (
    val count: Int?,
    val prev: String?,
    val next: String?,
    val message: MeetingsMessage? = null,
    @Json(name = "results")
    val results: List<Meeting>
): Serializable
