/*
 * Holds one dashboard view read from JSON, with @Json mapping the snake_case keys to properties.
 * Every property is nullable, and orderBy falls back to an empty list only when its key is absent.
 */
package com.pritara.android.domains.models

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@StabilityInferred(parameters = 0)
@JsonClass(generateAdapter = true)
data class DashboardView(
    val name: String?,
    val uuid: String?,
    @Json(name = "query_url")
    val query: String?,
    @Json(name = "is_active")
    val isActive: Boolean?,
    @Json(name = "is_default")
    val isDefault: Boolean?,
    @Json(name = "dashboard_name")
    val dashboardName: Int?,
    @Json(name = "filter_groups")
    val filtersGroup: List<FilterGroup>?,
    @Json(name = "order_by")
    val orderBy: List<OrderBy>? = emptyList(),
) : Serializable
