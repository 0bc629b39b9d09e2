/*
 * Holds a nullable service, CallInfo and DeskBot, read from the JSON keys service, info and
 * deskbot_data; the class is Serializable.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ConferenceData(val service: String?, @field:Json(name="info") val info: CallInfo?,
    @field:Json(name="deskbot_data") val deskBot: DeskBot?) : Serializable
