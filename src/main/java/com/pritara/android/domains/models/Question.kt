/*
 * Holds one question item: optional start and end numbers, a speaker, the text from the cleaned
 * key and a deleted flag.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Question(
    val end: Double?,
    val uuid: String?,
    val start: Double?,
    val speaker: String?,
    @Json(name = "cleaned")
    val question: String?,
    @Json(name = "user_deleted")
    val userDeleted: Boolean?
):Serializable
