/*
 * Emits the download's percentDownloaded about every 1111 ms until it reads 100.
 */
package com.pritara.android.screens.meetings.offline

import androidx.media3.exoplayer.offline.Download
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

// Polls the download's progress until it reaches 100%
internal suspend fun FlowCollector<Float>.downloadProgressFlow(download: Download) {
  while (true) {
    val progress = download.percentDownloaded
    emit(progress)
    delay(1111)
    // The check comes after emit and delay, so 100 is emitted once, then the loop ends.
    if (progress == 100f) break
  }
}
