/*
 * Holds meeting_type and meeting_outcome, renamed to purpose and outcome; both are nullable
 * TypeOutCome values.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Attributes(
    @Json(name = "meeting_type")
    val purpose: TypeOutCome?,
    @Json(name = "meeting_outcome")
    val outcome: TypeOutCome?
) : Serializable
