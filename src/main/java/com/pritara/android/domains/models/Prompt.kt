/*
 * Holds one prompt's text, type, optional uuid and context_type code, for Moshi JSON mapping and
 * Java serialization.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Prompt(
    val text: String?,
    val type: String?,
    val uuid: String? = null,
    @Json(name = "context_type")
    val contextType: Int? = null
) : Serializable
