/*
 * Receives values from a flow and forwards them to the AllFiltersFragment it was built with; the
 * mode fixed at construction decides how each value is handled. Mode 0 takes successful
 * MultiSelect results and rewrites the matching Filter rows in the fragment's adapter. Any other
 * mode reports loading to the fragment or passes it successful data. Each value is cast to
 * LoadResult, so the flow must emit only those.
 */
package com.pritara.android.screens.meetings.filters.all

import com.pritara.android.domains.models.FilterDisplay
import com.pritara.android.domains.models.MultiSelect
import kotlinx.coroutines.flow.FlowCollector
import state.LoadResult.Success
import state.LoadResult
import state.LoadResult.Loading

class FilterStateCollector(
    private val fragment: AllFiltersFragment,
    private val mode: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val result = value as LoadResult<*>
                if (result is Success<*>) {
                    val display = result.data
                    if (display is MultiSelect) {
                        val purposeTypes = display.purposeTypes
                        // A null purposeTypes skips the update, and so does a null filterAdapter.
                        if (purposeTypes != null) {
                            val adapter = fragment.filterAdapter
                            adapter?.updateFilterAtList(
                                display.groupId,
                                display.filterId,
                                purposeTypes,
                                display.filterDisplay,
                            )
                        }
                    }
                }
            }

            else -> {
                val result = value as LoadResult<*>
                // Loading is matched by equality. A Success with null data is ignored.
                if (result == Loading) {
                    fragment.onLoading()
                } else if (result is Success<*>) {
                    result.data?.let { fragment.onValueChanged(it) }
                }
            }
        }
    }

    /**
     * Replaces both display and filterDisplay on every Filter whose groupId and filterId match,
     * scanning the whole list instead of stopping at the first match. The recorded matching
     * position is refreshed, and with no match nothing is notified.
     */
    private fun FilterAdapter.updateFilterAtList(
        groupId: String?,
        filterId: String?,
        purposeTypes: List<String>,
        passedTypes: List<FilterDisplay>,
    ) {
        if (items.size > 0) {
            var index = -1
            items.forEachIndexed { i, item ->
                if (item is Filter) {
                    val filterDisplayList = item.display
                    val filterDisplay = item.filterDisplay
                    if (item.groupId == groupId && item.filterId == filterId) {
                        filterDisplayList.clear()
                        filterDisplay.clear()
                        filterDisplayList.addAll(purposeTypes)
                        filterDisplay.addAll(passedTypes)
                        index = i
                    }
                }
            }
            if (index != -1) {
                notifyItemChanged(index)
            }
        }
    }
}
