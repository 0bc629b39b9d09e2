/*
 * Holds search content read from JSON, with every field nullable; @Json maps snake_case keys such
 * as query_url to camelCase properties. Only visibility is a var, so it can be reassigned after
 * construction.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class SearchContent(
    val uuid: String?,
    val view: String?,
    val created: String?,
    val modified: String?,
    val filters: Filters?,
    var visibility: String?,
    val organization: String?,
    @Json(name = "query_url")
    val queryUrl: String?,
    @Json(name = "is_active")
    val isActive: Boolean?,
    @Json(name = "created_by")
    val createdBy: Person?,
    @Json(name = "filter_count")
    val filterCount: Int?,
    @Json(name = "filter_name")
    val filterName: String?
) : Serializable
