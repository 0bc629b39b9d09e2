/*
 * Moshi model of a recording response: nullable recording data plus a map from each label key to a
 * list of number lists, read from "segment_labels".
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class RecordingV2(
    @Json(name = "recording_data")
    val recordingData: RecordingData?,
    @Json(name = "segment_labels")
    val segments: Map<String, List<List<Double>>>?,
) : Serializable
