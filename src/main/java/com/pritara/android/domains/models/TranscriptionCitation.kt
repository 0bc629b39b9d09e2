/*
 * Holds an optional text, speaker and timestamp, the timestamp as a nullable double.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class TranscriptionCitation(
    val text: String?,
    val speaker: String?,
    val timestamp: Double?
) : Serializable {

}
