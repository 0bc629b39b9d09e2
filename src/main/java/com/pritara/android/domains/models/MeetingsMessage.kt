/*
 * Pairs a mutable next flag, true by default, with a nullable searchLimit read from search_limit.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class MeetingsMessage (
    var next: Boolean = true,
    @Json(name = "search_limit")
    val searchLimit: SearchLimit?
): Serializable
