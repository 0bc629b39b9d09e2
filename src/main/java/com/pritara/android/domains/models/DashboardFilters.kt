/*
 * Groups a list of dashboard filters under a group name with a count and a CRM group flag; count
 * defaults to 0 when it is not supplied.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class DashboardFilters(

    @Json(name = "count") val count: Int? = 0,
    @Json(name = "filters") val filters: List<DashboardFilter>?,
    @Json(name = "group_name") val groupName: String?,
    @Json(name = "is_crm_filter_group") val crmFilterGroup: Boolean?

): Serializable
