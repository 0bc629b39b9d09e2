package com.pritara.android.screens.meetings.details

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Each progress value from the downloader is passed to showChangeMenuProgress.
 */
suspend fun DetailsFragment.observeChangeMenuDownload(download: androidx.media3.exoplayer.offline.Download) {
	offlineDownloader.downloadProgress(download).distinctUntilChanged().collectLatest { progress ->
		showChangeMenuProgress(progress)
	}
}
