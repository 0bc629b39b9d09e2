/*
 * Wraps one optional ConferenceData read from the JSON key "conference_data", and is
 * Java-serializable.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ConferencesData(
    @Json(name = "conference_data") val conferenceData : ConferenceData?,
) : Serializable
