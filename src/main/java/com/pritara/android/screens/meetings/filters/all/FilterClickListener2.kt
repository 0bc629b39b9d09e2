/*
 * A click listener whose pos picks the action taken on a row of a FilterAdapter. Values 0, 4 and 5
 * forward the row's data to the adapter's listener, and 1 and 3 remove a whole group or a single
 * filter from callbacks.items. Value 2 flips orAnd across a group, and any other value selects a
 * ChooseFilter. The removal paths edit the item list in place and then call the adapter's notify
 * methods, so the shown rows follow the list. Each branch casts filterItem to the type it expects,
 * so the pos must fit the row's type.
 */
package com.pritara.android.screens.meetings.filters.all

import android.view.View
import com.pritara.android.screens.enums.Background
import app.database.DatabaseQuery

class FilterClickListener2(
    private val callbacks: FilterAdapter,
    private val filterItem: FilterItem,
    private val pos: Int
) : View.OnClickListener {

    // Removes a whole filter group and re-enables the operator of the first remaining group.
    private fun slower() {
        // Throws ClassCastException unless the row is an AddFilter. A null groupId matches no row
        // in the searches below, and removeAll then uses the empty string instead.
        val groupId = (filterItem as AddFilter).groupId

        val adapterItems =
            callbacks.items

        // An empty list leaves everything unchanged.
        if (adapterItems.size > 0) {
            // Only its presence matters; the operator's index is looked up again below.
            val firstOperator =
                adapterItems.firstOrNull {
                    it is Operator && it.groupId == groupId
                }

            // A group starts at its operator row if it has one, otherwise at its first filter, or
            // at its add row when no filter is left.
            val insertIdx =
                if (firstOperator != null) adapterItems.indexOfFirst {
                    it is Operator && it.groupId == groupId
                } else {
                    adapterItems.indexOfFirst {
                        (it is Filter && it.groupId == groupId) || (it is AddFilter && it.groupId == groupId)
                    }
                }

            // Both indexes are taken before removeAll, so they match the positions the adapter
            // still shows when the range is reported.
            val addMoreIndex =
                adapterItems.indexOfFirst { addItems ->
                    addItems is AddFilter && addItems.groupId == groupId
                }

            // Drops every row for which a DatabaseQuery built from the group id and 5 returns
            // true.
            adapterItems.removeAll { DatabaseQuery(groupId.orEmpty(), 5)(it) == true }

            // The range spans from the group's first row to its add row; length + 1 counts the add
            // row too. With the operator at 4 and the add row at 7, rows 4 to 7 are reported
            // removed; a group of its add row alone gives length 0, that one row.
            var length = addMoreIndex - insertIdx

            // Without an add row, addMoreIndex is -1 and length is negative, so no range is
            // reported.
            if (length >= 0) {
                callbacks.notifyItemRangeRemoved(insertIdx, length + 1)
            }

            // If an operator row is now at the top, it is removed so the list does not begin with
            // one.
            if (adapterItems[0] is Operator) {
                adapterItems.removeAt(0)
                callbacks.notifyItemRemoved(0)
            }

            val uniqueItems =
                adapterItems.count { it is Operator }

            // Only the first remaining operator is enabled. With operators at 3 and 8, the row at
            // 3 gets enabled and the row at 8 does not, and both rows are redrawn.
            if (uniqueItems > 0) {
                var count = 0
                adapterItems.forEachIndexed { index, operator ->
                    if (operator is Operator) {
                        operator.enabled = count == 0
                        callbacks.notifyItemChanged(index)
                        count++
                    }
                }
            }
        }
    }

    override fun onClick(view: View) {
        val callbacks =
            callbacks

        when (pos) {
            0 -> {
                // Does nothing without a listener. It passes the group's uuid, id and current
                // orAnd, and leaves the change itself to the listener.
                callbacks.listener?.let { listener ->
                    val addFilterItem = filterItem as AddFilter
                    listener.onToggleChanged(
                        addFilterItem.groupUuid,
                        addFilterItem.groupId,
                        addFilterItem.orAnd)
                }
            }
            1 -> {
                slower()
            }
            2 -> {
                // Expands or collapses every row of the group.
                val groupId = (filterItem as Filter).groupId
                val adapterItems = callbacks.items

                if (adapterItems.size > 0) {
                    adapterItems.forEachIndexed { index, item ->
                        if (item is Filter && item.groupId == groupId) {
                            item.orAnd = !item.orAnd
                            callbacks.notifyItemChanged(index)
                        }
                        if (item is AddFilter && item.groupId == groupId) {
                            item.orAnd = !item.orAnd
                            callbacks.notifyItemChanged(index)
                        }
                    }
                }
            }
            3 -> {
                // Removes one filter and restyles the remaining rows of its group.
                val filter = filterItem as Filter
                val groupId = filter.groupId
                val filterId = filter.filterId

                callbacks.items
                    .run {
                        if (this.size <= 0) {
                            // Because run is inline, this return leaves onClick itself, so an
                            // empty list skips every step below.
                            return
                        }

                        // Only the first row with the same group and filter id is removed. The
                        // listener is told before the removal.
                        val matchFilter = this.firstOrNull { items ->
                            items is Filter
                                    && items.groupId == groupId
                                    && items.filterId == filterId
                        }

                        if (matchFilter != null) {
                            callbacks.listener
                                ?.onItemChanged(
                                    matchFilter)

                            val idx = this.indexOf(matchFilter)
                            this.removeAt(idx)
                            callbacks.notifyItemRemoved(idx)
                        }

                        // Counts the group's Filter rows that remain after the removal.
                        val totalFilters = if (this.isEmpty()) 0 else this.count {
                            when (it) {
                                is Filter -> it.groupId == groupId
                                else -> false
                            }
                        }

                        if (totalFilters > 0) {
                            var currentIdx = 0
                            this.forEachIndexed { index, type ->
                                when (type) {
                                    is Filter -> {
                                        if (type.groupId == groupId) {
                                            // conOp uses the row's place in the group, but enabled
                                            // and last compare its index in the whole list. With
                                            // the group's filters at list indexes 1 and 2,
                                            // totalFilters is 2, so the row at 1 gets conOp,
                                            // enabled, last and TOP, and the row at 2 gets MIDDLE
                                            // with all three false.
                                            type.conOp = currentIdx == 0
                                            type.enabled = index == 1
                                            type.last = index == totalFilters - 1

                                            val int = if (currentIdx == 0) Background.TOP else Background.MIDDLE

                                            type.background = int
                                            callbacks.notifyItemChanged(index)

                                            ++currentIdx
                                        }
                                    }
                                }
                            }
                        }

                        val found = this.indexOfFirst { items ->
                            items is AddFilter && items.groupId == groupId
                        }

                        val addFilterItem = this[found] as? AddFilter

                        // With no filters left, the add row becomes removable with a FULL
                        // background. Otherwise it is not removable and gets BOTTOM.
                        val isLast = totalFilters == 0

                        addFilterItem?.apply {
                            removable = isLast
                            background = if (isLast) Background.FULL else Background.BOTTOM
                            callbacks.notifyItemChanged(found)
                        }
                    }
            }
            4 -> {
                callbacks.listener?.let { listener ->
                    val filter = filterItem as Filter
                    // Passes the filter's group uuid, ids, rule and current orAnd to the listener.
                    listener.onRangeSelected(
                        filter.groupUuid,
                        filter.groupId,
                        filter.filterId,
                        filter.ruleId,
                        filter.ruleName,
                        filter.orAnd)
                }
            }
            5 -> {
                callbacks.listener?.let { listener ->
                    val filter = filterItem as Filter
                    // lookupOps is cast to List<String>? without checking its element type.
                    listener.onMultiSelectChanged(
                        filter.groupId,
                        filter.filterId,
                        filter.lookupOps as List<String>?,
                        filter.operator)
                }
            }
            else -> {
                // Any pos not handled above, including negatives, expects a ChooseFilter row.
                callbacks.listener
                    ?.onFilterSelected(
                        (filterItem as ChooseFilter).filter)
            }
        }
    }
}
