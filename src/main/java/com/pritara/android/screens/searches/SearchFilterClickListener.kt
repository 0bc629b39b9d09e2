/*
 * Handles a tap on a search filter row. Branch 0 toggles the section at position; any other branch
 * flips the checked state of the FilterItem at position and redraws only that row.
 */
package com.pritara.android.screens.searches

import android.view.View

class SearchFilterClickListener(val adapter: SearchResultsAdapter, val position: Int, val branch: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (branch) {
            0 -> adapter.toggleSection(position)

            // toggle the filter
            else -> {
                if (adapter.items.size > 0) {
                    val index = position
                    val filterItem = adapter.items[index]
                    if (filterItem is FilterItem) {
                        val checked = filterItem.filterEntity.checked
                        var amtChecked = 0

                        // the last checked filter can't be unchecked
                        adapter.items.forEach {
                            if ((it as FilterItem).filterEntity.checked) {
                                amtChecked++
                            }
                        }

                        // Checking a filter is always allowed, but unchecking needs amtChecked >
                        // 1. With two checked filters one can be cleared; with one checked, the
                        // tap does nothing.
                        if (!checked || amtChecked > 1) {
                            filterItem.filterEntity.checked = !checked
                            adapter.notifyItemChanged(index)
                        }
                    }
                }
            }
        }
    }
}
