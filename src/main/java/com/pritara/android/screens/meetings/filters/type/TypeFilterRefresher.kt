/*
 * On swipe-to-refresh, empties the fragment's adapter when it has one, then asks its view model to
 * reload outcomes for the fragment's filter type.
 */
package com.pritara.android.screens.meetings.filters.type

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener

class TypeFilterRefresher(
    private val fragment: TypeFilterFragment,
) : OnRefreshListener {

    override fun onRefresh() {
        with(fragment) {
            adapter?.clearItems()
            viewModel.purposeOutcomes(filterType)
        }
    }
}
