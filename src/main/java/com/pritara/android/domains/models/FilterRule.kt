/*
 * Holds one filter rule in JSON form: its operator, its operand values and its display metadata,
 * with several properties read from snake_case keys. FilterRuleJsonAdapter converts it to and from
 * JSON, and Serializable allows Java serialization.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Parameters with defaults become optional JSON keys and take their default when the key is
 * absent; isRemoved must not be null.
 */
@JsonClass(generateAdapter = true)
data class FilterRule (
    val order: Int?,
    val operator: String?,
    val values: List<Any?>?,
    val dataType: String? = null,
    val ruleLabel: String? = null,
    val isRemoved: Boolean = false,
    val operatorName: String? = null,
    val details: RuleDetails? = null,
    val display: List<String>? = null,
    val lookupOps: List<String>? = null,
    val optionsChoices: List<OptionChoices>? = null,
    @Json(name = "rule_uid")
    val ruleUid: String?,
    @Json(name = "field_type")
    val fieldType: String?,
    @Json(name = "rule_operator_in_group")
    val ruleOperator: String?,
    @Json(name = "rule_object_type")
    val ruleObjectType: String? = "",
    @Json(name = "invalid_filter_details")
    val invalidFilter: InvalidFilterDetails? = null

) : Serializable
