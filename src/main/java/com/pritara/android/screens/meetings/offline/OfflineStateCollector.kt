package com.pritara.android.screens.meetings.offline

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import state.LoadResult
import state.LoadResult.DownloadsError
import state.LoadResult.Success

/**
 * Shows the downloads read by OfflineDownloader.downloads: day headers and download rows replace
 * the list. No downloads, or downloads that could not be read, show the empty state.
 */
class OfflineStateCollector(private val fragment: OfflineFragment) : FlowCollector<LoadResult<*>> {
    override suspend fun emit(value: LoadResult<*>) {
        val binding = fragment.binding ?: return
        when (value) {
            is Success<*> -> {
                binding.loaderLayout.loader.visibility = View.GONE
                binding.swipeToRefreshView.isRefreshing = false
                val items = (value.data as List<*>).filterIsInstance<OfflineComponentBuilder>()
                fragment.adapter?.let { adapter ->
                    val size = adapter.items.size
                    adapter.items.clear()
                    adapter.notifyItemRangeRemoved(0, size)
                    adapter.items.addAll(items)
                    adapter.notifyItemRangeInserted(0, items.size)
                }
                binding.contentLayout.root.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
                binding.emptyState.root.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
            }

            is DownloadsError -> {
                binding.loaderLayout.loader.visibility = View.GONE
                binding.swipeToRefreshView.isRefreshing = false
                binding.contentLayout.root.visibility = View.GONE
                binding.emptyState.root.visibility = View.VISIBLE
            }

            else -> Unit
        }
    }
}
