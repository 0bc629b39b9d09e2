/*
 * Holds an optional file key, read from and written to the JSON name file_key.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidateFilePayload(
    @Json(name = "file_key")
    val fileKey: String? = null
)
