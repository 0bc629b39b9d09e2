package com.pritara.android.screens.meetings.offline

import com.pritara.android.crashlytics.Download
import state.LoadResult
import state.LoadResult.DownloadsError
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal suspend fun FlowCollector<LoadResult<*>>.handleDownloadsError(
  offlineDownloader: OfflineDownloader,
  e: Throwable
) {
  // Counts the failure and sends message 9 to the holder's handler before logging.
  offlineDownloader.downloadManagerHolder.failureCount++
  offlineDownloader.downloadManagerHolder.handler.obtainMessage(9).sendToTarget()

  Timber.a.b(Download("DownloadsNotRetrieved", e))

  emit(DownloadsError(""))
}
