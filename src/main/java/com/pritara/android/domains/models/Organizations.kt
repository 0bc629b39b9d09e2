/*
 * Holds one page of organizations: a count and the result list, both optional.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Organizations(
    val count: Int?,
    @field:Json(name = "results") val results: List<Organization>?
) : Serializable
