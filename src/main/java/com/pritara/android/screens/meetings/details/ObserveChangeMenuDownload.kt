package com.pritara.android.screens.meetings.details

import kotlinx.coroutines.flow.k
import kotlinx.coroutines.flow.n

/**
 * Each progress value from the downloader is passed to showChangeMenuProgress.
 */
suspend fun DetailsFragment.observeChangeMenuDownload(download: N0.d_2) {
	offlineDownloader.downloadProgress(download).n().k { progress ->
		showChangeMenuProgress(progress)
	}
}
