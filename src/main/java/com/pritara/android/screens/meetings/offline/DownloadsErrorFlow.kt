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
  // Downloads that cannot be read back are all removed before logging.
  offlineDownloader.downloadManager.removeAllDownloads()

  Timber.e(Download("DownloadsNotRetrieved", e))

  emit(DownloadsError(""))
}
