/*
 * Request body holding an optional note, sent in JSON under the key "request_note".
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequestAccessPayload(
    @Json(name = "request_note")
    val notes: String? = null,
)
