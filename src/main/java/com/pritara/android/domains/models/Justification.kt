/*
 * Carries the timestamp_seconds JSON array as an optional list of doubles.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Justification(
    @Json(name = "timestamp_seconds") val timestamps: List<Double>?
): Serializable
