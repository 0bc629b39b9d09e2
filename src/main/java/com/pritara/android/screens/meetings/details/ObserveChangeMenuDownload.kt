/*
 * Streams a download's progress into the details screen's progress text, dropping consecutive
 * repeated values.
 */
package com.pritara.android.screens.meetings.details

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import androidx.media3.exoplayer.offline.Download

suspend fun DetailsFragment.observeChangeMenuDownload(download: Download) {
	// Suspends until the flow completes or the calling coroutine is cancelled.
	offlineDownloader.downloadProgress(download).distinctUntilChanged().collectLatest { progress ->
		showChangeMenuProgress(progress)
	}
}
