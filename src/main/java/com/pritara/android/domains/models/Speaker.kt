/*
 * Holds one speaker's name, email, rep flag and number for JSON, kotlinx and Java serialization;
 * only name is mutable.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class Speaker(
    var name: String?,
    val email: String?,
    @Json(name = "is_rep") val isRep: Boolean?,
    @Json(name = "speaker_number") val speakerNumber: Int?
) : java.io.Serializable
