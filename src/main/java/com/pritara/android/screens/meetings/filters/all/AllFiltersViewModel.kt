/*
 * Builds the flat list of rows for the meeting-filter screens and emits it as LoadResult values
 * from cold flows. allFilters walks each FilterGroup, adding an Operator row between groups, one
 * Filter row per sorted rule and a closing AddFilter row, then ends with AddButtonItem. Along the
 * way it resets and refills activeRuleUids, removedRules, delayedRules and isOrOperator. Purpose
 * and outcome rules go to the repository in a separate coroutine whose results land in
 * filtersState, not in the returned flow. chooseFilters builds the picker list from the dashboard
 * filters held in DataStore.
 */
package com.pritara.android.screens.meetings.filters.all

import com.pritara.android.domains.models.FilterRule
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pritara.android.domains.models.FilterGroup
import com.pritara.android.domains.repositories.Repository
import com.pritara.android.screens.enums.Background
import com.pritara.android.screens.meetings.details.scorecard.SortComparator
import com.pritara.android.data.DataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import state.LoadResult
import app.json.DateUtils
import java.util.Locale
import java.util.UUID
import com.bumptech.glide.toLocalDateTime

class AllFiltersViewModel constructor(private val repository: Repository,
                                      private val dataStore: DataStore,
                                      private val scope: kotlinx.coroutines.CoroutineDispatcher?)
    : ViewModel() {

    /**
     * Overwritten for every group in allFilters, so after a load it holds the operator of the last
     * group only.
     */
    var isOrOperator = true
    /**
     * Cleared and refilled on each allFilters run with the ruleUid of any keyword_search,
     * meeting_start_at or said_by rule.
     */
    val activeRuleUids = arrayListOf("")
    private val removedRules = ArrayList<FilterRule>()
    /**
     * Filter rows that bindDelayed hands to the repository; cleared only when allFilters receives
     * a non-null group list.
     */
    private val delayedRules = ArrayList<Filter>()


    /**
     * Receives the results of the repository lookup started by bindDelayed, separately from the
     * flows returned by allFilters and chooseFilters.
     */
    val filtersState = MutableStateFlow<LoadResult<*>?>(LoadResult.IdleState)
    var organizationId: String? = ""

    /**
     * Takes the organization from the stored user profile; with no profile, organizationId keeps
     * its initial value.
     */
    init {
        dataStore.userProfile?.let {
            organizationId = it.organizationId
        }
    }

    /**
     * Nothing runs until the flow is collected, and each collection rebuilds every row with fresh
     * UUIDs. Example: two groups of 2 and 1 rules give Filter, Filter, AddFilter, Operator,
     * Filter, AddFilter, AddButtonItem; each AddFilter carries groupCount 2, the number of groups
     * rather than rules.
     */
    fun allFilters(filtersGroup: List<FilterGroup>?): Flow<LoadResult<*>?> {
        return flow {
            activeRuleUids.clear()
            removedRules.clear()
            emit(LoadResult.Loading)

            val filtersList = ArrayList<Any>()

            filtersGroup?.let {
                delayedRules.clear()
                it.forEachIndexed { groupPos, filterGroup ->

                    val removedSize = filterGroup.removedRules
                    if (!removedSize.isNullOrEmpty())
                        removedRules.addAll(removedSize)


                    val addGroupId = UUID.randomUUID().toString()
                    // The first group gets no leading Operator row, and only the Operator placed
                    // before the second group (groupPos 1) is enabled.
                    if (groupPos != 0) {
                        val operator = Operator(
                            groupId = addGroupId,
                            operatorId = UUID.randomUUID().toString(),
                            enabled = groupPos == 1,
                            groupUuid = filterGroup.groupUuid,
                            ruleOperator = filterGroup.groupOperator,
                            orAnd = filterGroup.groupOperator?.lowercase(Locale.ROOT) == "or"
                        )
                        filtersList.add(operator)
                    }

                    isOrOperator =
                        filterGroup.groupOperator?.lowercase(Locale.ROOT) == "or"

                    val rules = filterGroup.rules
                    // Taken from the unsorted list but has the same count, so it marks the final
                    // sorted row as last.
                    val ruleSize = rules?.size ?: 0

                    // childPos counts positions in sorted order, so conOp falls on the first
                    // sorted rule, enabled on the second and last on the final one.
                    filterGroup.rules?.sortedWith(SortComparator(3))?.forEachIndexed { childPos, rule ->
                        when (rule.ruleUid?.trim()) {
                            "keyword_search", "meeting_start_at", "said_by" -> {
                                rule.ruleUid?.let { activeRuleUids.add(it) }
                            }
                        }

                        // Background example: three rules give TOP, MIDDLE, MIDDLE; the ruleSize
                        // == 1 branch yields the same TOP that childPos 0 already gives.
                        val groupValue = Filter(
                            conOp = childPos == 0,
                            enabled = childPos == 1,
                            groupId = addGroupId,
                            filterId = UUID.randomUUID().toString(),
                            orAnd = rule.ruleOperator?.lowercase(Locale.ROOT) == "or",
                            last = childPos == ruleSize - 1,
                            ruleId = rule.ruleUid,
                            operator = rule.operator,
                            ruleName = rule.ruleLabel,
                            dataType = rule.dataType,
                            groupUuid = filterGroup.groupUuid,
                            fieldType = rule.fieldType,
                            values = rule.values?.filterNotNull(),
                            details = rule.details,
                            isRemoved = rule.isRemoved,
                            ruleOperator = rule.ruleOperator,
                            operatorName = rule.operatorName,
                            ruleObjectType = rule.ruleObjectType,
                            lookupOps = rule.lookupOps,
                            optionsChoices = rule.optionsChoices,
                            invalidFilter = rule.invalidFilter,
                            background = when {
                                ruleSize == 1 -> Background.TOP
                                childPos == 0 -> Background.TOP
                                else -> Background.MIDDLE
                            }
                        )
                        rule.display?.let {
                            if (it.isNotEmpty()) {
                                // For date rules whose first value is custom, the text is built
                                // from details instead of rule.display; null details leaves
                                // nothing added.
                                if (rule.fieldType == "date") {
                                    if (rule.values?.firstOrNull() == "custom") {
                                        // Custom date ranges are shown as "from - to"
                                        rule.details?.let { details ->
                                            val from = DateUtils.toEpochMillis(details.from.toLocalDateTime())
                                            val to = DateUtils.toEpochMillis(details.to.toLocalDateTime())
                                            val formatter = DateUtils.displayFormatter
                                            (groupValue.filterDisplay as MutableList<Any>).add(
                                                "${DateUtils.format(from, formatter)} - ${
                                                    DateUtils.format(to, formatter)
                                                }"
                                            )
                                        }
                                    } else {
                                        (groupValue.filterDisplay as MutableList<Any>).addAll(it)
                                    }
                                } else
                                    (groupValue.filterDisplay as MutableList<Any>).addAll(it)
                            }
                        }
                        filtersList.add(groupValue)
                        // Purpose and outcome rules are bound later from the repository
                        if (listOf("meeting_purpose", "meeting_outcome").contains(rule.ruleUid))
                            // The same row object sits in both filtersList and delayedRules, so
                            // the emitted list and the repository call share it.
                            delayedRules.add(groupValue)
                    }

                    filtersList.add(
                        AddFilter(
                            groupId = addGroupId,
                            groupCount = it.size,
                            addFilterId = UUID.randomUUID().toString(),
                            groupUuid = filterGroup.groupUuid,
                            background = Background.BOTTOM
                        )
                    )
                }
            }

            // Started before Success is emitted; the lookup runs on its own in viewModelScope and
            // may finish after the list is shown.
            if (delayedRules.isNotEmpty())
                bindDelayed()

            filtersList.add(AddButtonItem)
            emit(LoadResult.Success(filtersList))
        }.catch {
            // Any exception while building the list ends the flow with LoaderHidden; the earlier
            // Loading has already been emitted.
            emit(LoadResult.LoaderHidden)
        }
    }

    /**
     * Runs in viewModelScope, so collection stops when the ViewModel is cleared; each call starts
     * another collector without stopping earlier ones.
     */
    private fun bindDelayed() {
        viewModelScope.launch {
            repository.lazyFilters(organizationId, delayedRules).collect { filters ->
                filtersState.value = filters
            }
        }
    }

    /**
     * Example: passed of listOf("said_by") drops every dashboard filter with that ruleUid; a null
     * passed drops none.
     */
    fun chooseFilters(passed: List<String>?): Flow<LoadResult<*>?> {
        return flow {
            emit(LoadResult.Loading)

            val filterList = ArrayList<Any>()

            dataStore.dashboardFilters?.forEach {
                val count = it.count ?: 0
                val groupName = it.groupName ?: "default"

                // The Title row precedes each group's filters; its count comes from the group
                // data, not from how many rows follow.
                filterList.add(Title(title = groupName, count = count))

                it.filters?.forEach { filter ->
                    if (passed?.contains(filter.ruleUid) == true) return@forEach
                    filterList.add(ChooseFilter(title = filter.fieldLabel ?: "default",
                        filter = filter))
                }
            }

            emit(LoadResult.Success(filterList))

        }.catch {
            // Any exception replaces the result with LoaderHidden, as in allFilters.
            emit(LoadResult.LoaderHidden)
        }
    }
}
