/*
 * Holds an optional speaker, transcript text and list of timestamps as doubles.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Transcript(
    val speaker: String?,
    val transcript: String?,
    val timestamps: List<Double>?
) : Serializable {
}
