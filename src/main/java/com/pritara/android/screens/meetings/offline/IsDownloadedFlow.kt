/*
 * Scans the download index for a download whose decoded entity matches both the meeting uuid and
 * the snippet uuid. It then emits a Triple of the two uuids and whether a match was found.
 */
package com.pritara.android.screens.meetings.offline

import com.pritara.android.crashlytics.Download
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.offline.DefaultDownloadIndex
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber
import app.json.decodeDownloadEntity

internal suspend fun FlowCollector<Triple<String, String?, Boolean>>.isDownloadedFlow(
  offlineDownloader: OfflineDownloader,
  meetingUuid: String,
  snippetUuid: String?
) {
  val result = try {
    var isDownload = false
    val cursor = offlineDownloader.downloadManager.downloadIndex.getDownloads(3)
    try {
    if (cursor.count > 0) {
      cursor.moveToFirst()
      do {
        val download = cursor.download
        val request = download.request
        val data = request.data
        val d = Util.fromUtf8Bytes(data).decodeDownloadEntity()
        // The snippet uuid must be equal as well, so a null snippetUuid matches only entities
        // without a snippet uuid.
        if (d.details?.meetingEntity?.uuid == meetingUuid &&
            d.details?.snippetEntity?.uuid == snippetUuid) {
          isDownload = true
          break
        }
      } while (cursor.moveToNext())
    }
    } finally {
      cursor.close()
    }
    isDownload
  } catch (e: Exception) {
    Timber.e(Download("isDownloaded", e))
    false
  }

  emit(Triple(meetingUuid, snippetUuid, result))
}
