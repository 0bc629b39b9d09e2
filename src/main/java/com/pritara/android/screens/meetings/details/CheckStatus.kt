package com.pritara.android.screens.meetings.details

import com.google.android.play.core.ktx.MiscUtils.Companion.stripQueryString
import androidx.media3.exoplayer.offline.Download

suspend fun DetailsFragment.checkStatus(requestId: String) {
	val downloadIndex = offlineDownloader.downloadManager.downloadIndex
	var download: Download? = downloadIndex.getDownload(stripQueryString(requestId))

	if (download == null) {
		// Fall back to scanning the index for a download whose normalized id matches
		val downloadsCursor = downloadIndex.getDownloads(2, 3)
		val cursor = downloadsCursor
		// With an empty cursor, download stays null and no status is applied.
		if (cursor.count > 0) {
			downloadsCursor.moveToFirst()
			var match: Download? = null
			do {
				val candidate = cursor.download
				if (stripQueryString(requestId) == stripQueryString(candidate.request.id)) {
					match = candidate
					break
				}
			} while (downloadsCursor.moveToNext())
			download = match
		}
		downloadsCursor.close()
	}

	// Only the first scanned match or a direct lookup with the same id reaches changeMenu.
	if (download != null && stripQueryString(download.request.id) == stripQueryString(requestId)) {
		changeMenu(download)
	}
}
