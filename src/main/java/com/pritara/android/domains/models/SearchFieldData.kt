/*
 * Holds one entry's text, name, email and speaker id, plus start_ts kept as Any? so a JSON value
 * of any type can be stored there.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class SearchFieldData(
    val text: String?,
    val name: String?,
    val email: String?,
    @Json(name = "start_ts")
    val start: Any?,
    @Json(name = "speaker_id")
    val speakerId: Int?
): Serializable
