package androidx.compose.material.ripple

import com.pritara.android.screens.meetings.details.scorecard.SortComparator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import com.bumptech.glide.capitalized

// One collector shared by several flows; caseIndex picks the handler, receiver and capturedArg are its inputs.
class e_2(val caseIndex: Int, val receiver: Any, val capturedArg: Any?) : FlowCollector<Any?> {
    /**
     * Each case casts value, receiver and capturedArg to the types paired with that caseIndex. A
     * mismatched pairing throws ClassCastException on the first emit.
     */
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            6 -> {
                val result = value as state.LoadResult<*>
                val defaultIds = capturedArg as List<String>?
                val viewModel = receiver as com.pritara.android.screens.meetings.filters.categories.CategoryFilterViewModel
                val stateFlow = viewModel.uiState
                if (result is state.LoadResult.Success<*>) {
                    val data = result.data
                    if (data is List<*>) {
                        val categories = data as List<com.pritara.android.domains.models.CustomCategory>?
                        val filterItems = mutableListOf<com.pritara.android.screens.meetings.filters.FilterViewItem.CustomCategoryFilter>()
                        if (categories != null && categories.isNotEmpty()) {
                            for (category in categories) {
                                val id = category.uuid
                                val keywordCount = category.keywords?.size ?: 0
                                val name = category.name ?: ""
                                // A null defaultIds marks no category as default.
                                val isDefault = defaultIds?.contains(id) == true
                                filterItems.add(com.pritara.android.screens.meetings.filters.FilterViewItem.CustomCategoryFilter(keywordCount, id, name, isDefault))
                            }
                        }
                        // Sorting is skipped for zero or one item. An empty list is still emitted.
                        if (filterItems.size > 1) {
                            filterItems.sortWith(SortComparator(4))
                        }
                        stateFlow.value = state.LoadResult.Success(filterItems)
                    }
                } else {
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
