package com.pritara.android.screens.meetings.offline

import com.google.android.play.core.ktx.MiscUtils
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DefaultDownloadIndex
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Pair<String, Float?>>.observeDownloadProgressByIdFlow(
  offlineDownloader: OfflineDownloader,
  requestId: String,
  meetingUuid: String
) {
  while (true) {
    val download1 =
      offlineDownloader.downloadManager.downloadIndex.getDownload(MiscUtils.stripQueryString(requestId))
    val download = if (download1 == null) {
      // Not found by id: scan the downloads in state 2 for a matching request id
      val cursor = offlineDownloader.downloadManager.downloadIndex.getDownloads(2)
      val found = if (cursor.count > 0) {
        cursor.moveToFirst()
        var download3: Download? = null
        do {
          val download2 = cursor.download
          // Both ids go through MiscUtils.P before comparing, the same as the direct lookup above; the
          // first match wins.
          if (MiscUtils.stripQueryString(requestId) == MiscUtils.stripQueryString(download2.request.id)) {
            download3 = download2
            break
          }
        } while (cursor.moveToNext())
        download3
      } else null
      cursor.close()
      found
    } else download1

    // Progress is null when neither lookup finds the download, and polling continues, since only
    // exactly 100f ends the loop.
    val progress = download?.percentDownloaded
    emit(Pair(meetingUuid, progress))
    delay(1111)
    if (progress == 100f) break
  }
}
