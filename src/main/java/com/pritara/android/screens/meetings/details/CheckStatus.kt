package com.pritara.android.screens.meetings.details

import com.google.android.play.core.ktx.MiscUtils.Companion.stripQueryString

suspend fun DetailsFragment.checkStatus(requestId: String) {
	val downloadIndex = offlineDownloader.downloadManager.b
	var download: androidx.media3.exoplayer.offline.Download? = downloadIndex.d(stripQueryString(requestId))

	if (download == null) {
		// Fall back to scanning the index for a download whose normalized id matches
		val downloadsCursor = downloadIndex.g(2, 3)
		val cursor = downloadsCursor.a
		// With an empty cursor, download stays null and no status is applied.
		if (cursor.count > 0) {
			downloadsCursor.a()
			var match: androidx.media3.exoplayer.offline.Download? = null
			do {
				val candidate = N0.b_2.e(cursor)
				if (stripQueryString(requestId) == stripQueryString(candidate.a.a)) {
					match = candidate
					break
				}
			} while (downloadsCursor.moveToNext())
			download = match
		}
	}

	// Only the first scanned match or a direct lookup with the same id reaches applyStatus.
	if (download != null && stripQueryString(download.a.a) == stripQueryString(requestId)) {
		applyStatus(download)
	}
}
