/*
 * Finds the stored download for a request id, comparing ids with their query strings stripped, and
 * passes a match to changeMenu; with no match nothing happens.
 */
package com.pritara.android.screens.meetings.player

import com.google.android.play.core.ktx.MiscUtils.Companion.stripQueryString
import androidx.media3.exoplayer.offline.DefaultDownloadIndex

internal fun SnippetPlayerFragment.checkDownloadStatus(requestId: String) {
    val downloadIndex = offlineDownloader.downloadManager.downloadIndex
    var download = downloadIndex.getDownload(stripQueryString(requestId))
    if (download == null) {
        // No direct hit: scan the stored downloads in states 2 and 3 for a matching id
        val downloadCursor =
            downloadIndex.getDownloads(2, 3)
        // moveToFirst is called only on a non-empty cursor, and the cursor is closed in both
        // branches.
        if(downloadCursor.count>0 )
        {
            downloadCursor.moveToFirst();
            do {
                download = downloadCursor.download
                if (stripQueryString(requestId)==stripQueryString(download.request.id)) {
                    break
                }
                // Reset so that finishing the loop without a match leaves download null.
                download = null
            } while (downloadCursor.moveToNext())
        }
        downloadCursor.close()
    }
    if (download != null) {
        if (stripQueryString(requestId) == stripQueryString(download.request.id)) {
            changeMenu(download)
        }
    }
}
