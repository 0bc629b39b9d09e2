package com.pritara.android.screens.meetings.filters.type

import refresh.Refresher

class TypeFilterRefresher(
    private val fragment: TypeFilterFragment,
) : Refresher {

    /**
     * Clears the shown items first, then reloads the outcomes for the same filterType.
     */
    override fun refreshOutcomes() {
        with(fragment) {
            adapter?.clearItems()
            viewModel.value.purposeOutcomes(filterType)
        }
    }
}
