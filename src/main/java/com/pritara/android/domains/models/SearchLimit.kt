/*
 * Holds the count of excluded results and the results_available_from value, which stays an
 * unparsed string.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class SearchLimit(
    @Json(name = "excluded_results_count")
    val excludedCount: Int?,
    @Json(name = "results_available_from")
    val resultsFromDate: String?,
): Serializable
