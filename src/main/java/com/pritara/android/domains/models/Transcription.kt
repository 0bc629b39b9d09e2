/*
 * Holds an optional uuid, transcript text and a map of Speaker values keyed by string.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Transcription(
    val uuid: String?,
    val transcript: String?,
    val speakers: Map<String, Speaker>?
) : Serializable
