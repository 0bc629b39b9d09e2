/*
 * Holds one dashboard filter read from JSON: label, ordering, data and field types, lookup
 * operations, option choices and optional rule details. Every property is nullable, and only
 * details and ruleObjectType have defaults, so the adapter tracks whether those two keys appeared.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class DashboardFilter(

    @Json(name = "order") val order: Int?,
    @Json(name = "description") val description: String?,
    val details: RuleDetails? = null,
    @Json(name = "api_url") val apiUrl: String?,
    @Json(name = "rule_uid") val ruleUid: String?,
    @Json(name = "sort_key") val sortKey: String?,
    @Json(name = "data_type") val dataType: String?,
    @Json(name = "field_type") val fieldType: String?,
    @Json(name = "field_label") val fieldLabel: String?,
    @Json(name = "lookup_ops") val lookupOps: List<String>?,
    @Json(name = "always_visible") val alwaysVisible: Boolean?,
    @Json(name = "rule_object_type") val ruleObjectType: String? = null,
    @Json(name = "options_choices") val optionsChoices: List<OptionChoices>?

): Serializable
