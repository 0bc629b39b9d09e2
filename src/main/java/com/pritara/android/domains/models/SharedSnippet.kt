/*
 * Holds a status string, a Meeting and its snippets, whose JSON key is "highlight"; each may be
 * null.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class SharedSnippet(
    val status: String?,
    val meeting: Meeting?,
    @Json(name = "highlight") val snippet : List<Snippet>?
) : Serializable
