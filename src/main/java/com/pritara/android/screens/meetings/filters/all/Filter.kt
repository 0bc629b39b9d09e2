/*
 * Holds one filter rule as a FilterItem: ids, operator, types, chosen values, removal flags and
 * display lists, mostly as mutable var properties.
 */
package com.pritara.android.screens.meetings.filters.all

import com.pritara.android.domains.models.InvalidFilterDetails
import com.pritara.android.domains.models.RuleDetails
import com.pritara.android.screens.enums.Background

/**
 * Equality and hashing cover all constructor properties, mutable ones included; copy() shares the
 * display lists, but each constructor call defaults to fresh empty ones.
 */
data class Filter(
    var conOp: Boolean,
    var enabled: Boolean,
    val groupId: String?,
    val filterId: String?,
    var orAnd: Boolean,
    var last: Boolean,
    var ruleId: String?,
    var operator: String?,
    var ruleName: String?,
    var dataType: String?,
    val groupUuid: String?,
    var fieldType: String?,
    var values: List<Any>? = null,
    val removable: Boolean = true,
    val isRemoved: Boolean,
    var details: RuleDetails?,
    val ruleOperator: String?,
    var operatorName: String?,
    var ruleObjectType: String?,
    var lookupOps: List<Any>?,
    var background: Background,
    val invalidFilter: InvalidFilterDetails? = null,
    var optionsChoices: List<Any>? = null,
    val display: MutableList<Any> = ArrayList(),
    val filterDisplay: MutableList<Any> = ArrayList()
): FilterItem()
