/*
 * Turns the values emitted by several view-model flows into UI state, picking the handling by
 * caseIndex. Cases 6 and 7 turn a successful LoadResult into a list of filter items and write it
 * to the view model's uiState. Any other LoadResult goes to uiState unchanged. Case 10 hands the
 * result to SchedulerViewModel.handleResult with capturedArg as its string argument. Any other
 * caseIndex leaves the emitted value unused.
 */
package androidx.compose.material.ripple

import com.pritara.android.screens.meetings.details.scorecard.SortComparator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import com.bumptech.glide.capitalized

// One collector shared by several flows; caseIndex picks the handler, receiver and capturedArg are its inputs.
class ViewModelResultCollector(val caseIndex: Int, val receiver: Any, val capturedArg: Any?) : FlowCollector<Any?> {
    /**
     * Each case casts value, receiver and capturedArg to the types paired with that caseIndex. A
     * mismatched pairing throws ClassCastException on the first emit.
     */
    override suspend fun emit(value: Any?) {
        // Only 6, 7 and 10 have branches, so a collector built with any other index ignores every
        // emitted value.
        when (caseIndex) {
            6 -> {
                val result = value as state.LoadResult<*>
                // A null list is allowed here and means no category is marked as default.
                val defaultIds = capturedArg as List<String>?
                val viewModel = receiver as com.pritara.android.screens.meetings.filters.categories.CategoryFilterViewModel
                val stateFlow = viewModel.uiState
                if (result is state.LoadResult.Success<*>) {
                    val data = result.data
                    // A success whose data is not a List writes nothing, so uiState keeps its
                    // previous value; case 7 resets to IdleState instead.
                    if (data is List<*>) {
                        val categories = data as List<com.pritara.android.domains.models.CustomCategory>?
                        val filterItems = mutableListOf<com.pritara.android.screens.meetings.filters.FilterViewItem.CustomCategoryFilter>()
                        if (categories != null && categories.isNotEmpty()) {
                            for (category in categories) {
                                val id = category.uuid
                                // A category with null keywords counts 0 keywords, and a null name
                                // becomes an empty string.
                                val keywordCount = category.keywords?.size ?: 0
                                val name = category.name ?: ""
                                // A null defaultIds marks no category as default.
                                val isDefault = defaultIds?.contains(id) == true
                                // For example, categories a (3 keywords) and b (null keywords)
                                // with defaultIds ["b"] give items (3, "a", false) and (0, "b",
                                // true).
                                filterItems.add(com.pritara.android.screens.meetings.filters.FilterViewItem.CustomCategoryFilter(keywordCount, id, name, isDefault))
                            }
                        }
                        // Sorting is skipped for zero or one item. An empty list is still emitted.
                        if (filterItems.size > 1) {
                            filterItems.sortWith(SortComparator(4))
                        }
                        // The raw categories are replaced by a new Success wrapping the built
                        // items, so observers of uiState only see filter items.
                        stateFlow.value = state.LoadResult.Success(filterItems)
                    }
                } else {
                    // Loading, error and idle results pass through unchanged.
                    stateFlow.value = result
                }
            }
            7 -> {
                val result = value as state.LoadResult<*>
                // capturedArg decides whether types or outcomes are listed.
                val filterType = capturedArg as com.pritara.android.screens.enums.FilterType
                val viewModel = receiver as com.pritara.android.screens.meetings.filters.type.TypeFilterViewModel
                val stateFlow = viewModel.uiState
                if (result is state.LoadResult.Success<*>) {
                    val data = result.data
                    if (data is com.pritara.android.domains.models.PurposeOutcomes) {
                        // PURPOSE reads types; every other FilterType reads outcomes.
                        val filterItems = if (filterType == com.pritara.android.screens.enums.FilterType.PURPOSE) {
                            val types = data.types
                            val items = mutableListOf<com.pritara.android.screens.meetings.filters.FilterViewItem.TypeFilter>()
                            // Null or empty types produce an empty list, which is still emitted as
                            // a Success.
                            if (types != null && types.isNotEmpty()) {
                                for (typeItem in types) {
                                    val id = typeItem.uuid
                                    val textColor = typeItem.foregroundColor
                                    val bgColor = typeItem.backgroundColor
                                    // An unlabeled type shows a placeholder instead of an empty
                                    // name.
                                    val name = typeItem.label ?: "SELECT PURPOSE"
                                    items.add(com.pritara.android.screens.meetings.filters.FilterViewItem.TypeFilter(id, name, textColor, bgColor))
                                }
                            }
                            items
                        } else {
                            val outcomes = data.outcomes
                            val items = mutableListOf<com.pritara.android.screens.meetings.filters.FilterViewItem.TypeFilter>()
                            if (outcomes != null && outcomes.isNotEmpty()) {
                                for (outcomeItem in outcomes) {
                                    val id = outcomeItem.uuid
                                    val textColor = outcomeItem.foregroundColor
                                    val bgColor = outcomeItem.backgroundColor
                                    // Outcomes use their own placeholder label.
                                    val name = outcomeItem.label ?: "SELECT OUTCOME"
                                    items.add(com.pritara.android.screens.meetings.filters.FilterViewItem.TypeFilter(id, name, textColor, bgColor))
                                }
                            }
                            items
                        }
                        stateFlow.value = state.LoadResult.Success(filterItems)
                    } else {
                        // A success without PurposeOutcomes resets the state to IdleState rather
                        // than keeping the previous list.
                        stateFlow.value = state.LoadResult.IdleState
                    }
                } else {
                    // Results other than Success are forwarded unchanged, as in case 6.
                    stateFlow.value = result
                }
            }
            10 -> {
                val result = value as state.LoadResult<*>
                (receiver as com.pritara.android.screens.schedulers.SchedulerViewModel).handleResult(result, true, false, false, capturedArg as String, true)
            }
        }
    }
}
