/*
 * Collects the offline downloader's download flow only while the fragment's view is at least
 * started. Consecutive equal values are dropped, so a lifecycle restart that repeats a value is
 * filtered out. The loader is shown when collection begins, and each value goes to an
 * OfflineStateCollector. The call suspends until the flow ends or is cancelled.
 */
package com.pritara.android.screens.meetings.offline

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onStart

internal suspend fun OfflineFragment.loadDownloads(delay: Long) {

    offlineDownloader.downloads(delay)
        .flowWithLifecycle(
            lifecycle = viewLifecycleOwner.lifecycle,
            minActiveState = Lifecycle.State.STARTED
        )
        .distinctUntilChanged()
        .onStart {
            showLoader()
        }
        .collect(OfflineStateCollector(this))
}

/**
 * The non-null assertion throws if the view binding is gone; otherwise the content is hidden in
 * favour of the loader.
 */
private fun OfflineFragment.showLoader() =
    with(binding!!) {

        contentLayout.root.visibility = View.GONE
        loaderLayout.loader.visibility = View.VISIBLE
    }
