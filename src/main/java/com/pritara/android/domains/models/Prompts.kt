/*
 * Wraps the list of prompts read from the suggested_prompts key; the list may be absent or null.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Prompts(
    @Json(name = "suggested_prompts")
    val prompts: List<Prompt>?
) : Serializable
