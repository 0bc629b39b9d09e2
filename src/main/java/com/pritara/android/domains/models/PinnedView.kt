/*
 * Pairs an order number and a uuid with a nested dashboard view, all nullable, for JSON decoding
 * and Java serialization.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class PinnedView(
    val order: Int?,
    val uuid: String?,
    @Json(name = "dashboard_view")
    val dashboardView: DashboardView?,
) : Serializable
