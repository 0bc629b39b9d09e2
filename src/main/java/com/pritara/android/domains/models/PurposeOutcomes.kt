/*
 * Holds two optional lists of TypeOutCome read from the JSON keys meeting_types and
 * meeting_outcomes.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class PurposeOutcomes(
    @Json(name = "meeting_types") val types: List<TypeOutCome>?,
    @Json(name = "meeting_outcomes") val outcomes: List<TypeOutCome>?
):Serializable
