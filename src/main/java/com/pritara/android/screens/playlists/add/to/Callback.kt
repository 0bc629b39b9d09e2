package com.pritara.android.screens.playlists.add.to

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * The add-to list's pull to refresh: the rows are dropped and the tab's list is loaded again from
 * its first page.
 */
class Callback(val fragment: AddToFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.binding?.iconView?.isRefreshing = false
        fragment.adapter?.clearItems()
        fragment.viewModel.refresh(fragment.tabType, fragment.targetUuid, true)
    }
}
