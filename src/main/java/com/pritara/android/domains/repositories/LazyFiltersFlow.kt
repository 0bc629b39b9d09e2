/*
 * Turns delayed meeting filters into display chips after fetching purpose and outcome definitions
 * once per collection. Each filter's selected value ids are matched against active outcomes or
 * types. The matches become uppercase labels joined by OR separators and are emitted as a
 * MultiSelect. Every filter first produces an IdleState, so collectors see an idle-then-success
 * pair for each outcome or purpose filter and a lone idle for any other rule.
 */
package com.pritara.android.domains.repositories

import com.pritara.android.domains.models.FilterDisplay
import com.pritara.android.domains.models.MultiSelect
import com.pritara.android.screens.meetings.filters.all.Filter
import state.LoadResult.IdleState
import state.LoadResult.Success
import kotlinx.coroutines.flow.flow

/**
 * Returns a cold flow: the network request and all emissions happen only when the flow is
 * collected.
 */
internal fun Repository.lazyFiltersFlow(
    orgId: String,
    delayedFilters: List<Filter>,
) =
    flow {
        // Fetched once before the loop and shared by every filter; if this call throws, no filter
        // emits anything.
        val purposeOutcomeResponse =
            this@lazyFiltersFlow.remoteSource.pritaraApi.purposeOutcomes(orgId)
        // Filters are handled in list order, so all emissions for one filter finish before the
        // next filter starts.
        delayedFilters.forEach { filter ->
            when (filter.ruleId) {
                "meeting_outcome" -> {
                    // optionNames and typeArray grow in step, with each label followed by an OR,
                    // so the two lists keep the same length.
                    val optionNames = mutableListOf<String>()
                    val typeArray = mutableListOf<FilterDisplay>()
                    // Values with no matching uuid, an entry whose isActive is false or null, or a
                    // null label are skipped; a null values list leaves both lists empty.
                    filter.values?.forEach { value ->
                        purposeOutcomeResponse.outcomes?.firstOrNull { it.uuid == value && it.isActive == true }
                            ?.let {
                                it.label?.uppercase()?.run {
                                    optionNames.add(this)
                                    // Example: values A and B with labels "Won" and "Lost" give
                                    // WON, OR, LOST, OR before trimming.
                                    optionNames.add("OR")
                                    typeArray.add(
                                        FilterDisplay(
                                            name = this,
                                            nameColor = it.foregroundColor,
                                            background = it.backgroundColor,
                                        )
                                    )
                                    typeArray.add(
                                        FilterDisplay(
                                            name = "OR",
                                            nameColor = null, background = null
                                        )
                                    )
                                }
                            }
                    }
                    // Drop the trailing separator
                    if (optionNames.lastOrNull() == "OR") {
                        // Both lists are trimmed together so they stay aligned, and the example
                        // ends as WON, OR, LOST; empty lists are left as they are.
                        optionNames.removeAt(optionNames.lastIndex)
                        typeArray.removeAt(typeArray.lastIndex)
                    }
                    // Each Success is preceded by IdleState, so a collector sees an idle value
                    // between consecutive filter results.
                    emit(IdleState)
                    // filterDisplay receives a read-only copy, while purposeTypes receives the
                    // mutable list itself.
                    emit(
                        Success(
                            MultiSelect(
                                groupId = filter.groupId,
                                filterId = filter.filterId,
                                purposeTypes = optionNames,
                                filterDisplay = typeArray.toList()
                            )
                        )
                    )
                }

                "meeting_purpose" -> {
                    // Built the same way as the outcome branch, but matched against the response's
                    // types instead of its outcomes.
                    val optionNames = mutableListOf<String>()
                    val typeArray = mutableListOf<FilterDisplay>()

                    filter.values?.forEach { value ->
                        purposeOutcomeResponse.types?.firstOrNull { it.uuid == value && it.isActive == true }
                            ?.let {
                                it.label?.uppercase()?.run {
                                    optionNames.add(this)
                                    optionNames.add("OR")
                                    typeArray.add(
                                        FilterDisplay(
                                            name = this,
                                            nameColor = it.foregroundColor,
                                            background = it.backgroundColor,
                                        )
                                    )
                                    typeArray.add(
                                        FilterDisplay(
                                            name = "OR",
                                            nameColor = null, background = null
                                        )
                                    )
                                }
                            }
                    }
                    // Drop the trailing separator
                    if (optionNames.lastOrNull() == "OR") {
                        optionNames.removeAt(optionNames.lastIndex)
                        typeArray.removeAt(typeArray.lastIndex)
                    }
                    emit(IdleState)
                    emit(
                        Success(
                            MultiSelect(
                                groupId = filter.groupId,
                                filterId = filter.filterId,
                                purposeTypes = optionNames,
                                filterDisplay = typeArray.toList()
                            )
                        )
                    )
                }

                else -> {
                    // Rules other than outcome and purpose produce only an IdleState and no
                    // MultiSelect.
                    emit(IdleState)
                }
            }
        }
    }
