package com.pritara.android.screens.meetings.filters.all

import com.pritara.android.domains.models.FilterGroup
import com.pritara.android.domains.models.FilterRule
import com.pritara.android.domains.models.OptionChoices
import java.util.Locale

/**
 * The label of a filter operator id: "not_equal" reads "Not equal".
 */
fun toOperatorName(operator: String?): String =
    operator.orEmpty().replace('_', ' ').replaceFirstChar { it.titlecase(Locale.ROOT) }

/**
 * The filter groups of the rows shown in the all-filters screen, the reverse of
 * AllFiltersViewModel.allFilters: the Filter rows of one groupId form a group, removed ones go to
 * its removed rules, and every group joins the next with the one "or"/"and" chosen for all groups.
 */
fun filterGroups(selected: List<FilterItem>, groupsOperator: Boolean): List<FilterGroup> {
    val groupOperator = if (groupsOperator) "or" else "and"
    return selected.filterIsInstance<Filter>()
        .groupBy { it.groupId }
        .values
        .map { filters ->
            val rules = filters.mapIndexed { order, filter ->
                FilterRule(
                    order = order,
                    operator = filter.operator,
                    values = filter.values,
                    dataType = filter.dataType,
                    ruleLabel = filter.ruleName,
                    isRemoved = filter.isRemoved,
                    operatorName = filter.operatorName,
                    details = filter.details,
                    display = filter.filterDisplay.map { it.toString() },
                    lookupOps = filter.lookupOps?.map { it.toString() },
                    optionsChoices = filter.optionsChoices?.filterIsInstance<OptionChoices>(),
                    ruleUid = filter.ruleId,
                    fieldType = filter.fieldType,
                    ruleOperator = if (filter.orAnd) "or" else "and",
                    ruleObjectType = filter.ruleObjectType,
                    invalidFilter = filter.invalidFilter,
                )
            }
            FilterGroup(
                rules = rules.filter { !it.isRemoved },
                removedRules = rules.filter { it.isRemoved },
                groupUuid = filters.first().groupUuid,
                groupName = null,
                groupOperator = groupOperator,
            )
        }
}
