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
  // Removes every download before logging.
  offlineDownloader.downloadManagerHolder.removeAllDownloads()

  Timber.a.b(Download("DownloadsNotRetrieved", e))

  emit(DownloadsError(""))
}
