/*
 * Sort rule as the JSON carries it: order plus the snake_case rule_uid and rule_object_type keys,
 * each defaulting to null.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class OrderBy(
    val order: String? = null,
    @Json(name = "rule_uid")
    val ruleUid: String? = null,
    @Json(name = "rule_object_type")
    val ruleObjectType: String? = null
): Serializable
