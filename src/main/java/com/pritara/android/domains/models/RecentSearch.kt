/*
 * Holds one recent-search entry mapped from snake_case JSON keys; every field is nullable, so a
 * missing or null key leaves that property null.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class RecentSearch(
    @Json(name = "av_type") val avType: String?,
    @Json(name = "search_count") val searchCount: Int?,
    @Json(name = "search_phrase") val searchPhrase: String?,
    @Json(name = "search_target") val searchTarget: String?,
    @Json(name = "search_preposition") val searchPreposition: String?
) : Serializable
