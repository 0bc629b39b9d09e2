/*
 * Streams download progress for one recording and writes each value into the matching thumbnail
 * entities, rebinding their rows. Each emission pairs a uuid with a progress value.
 */
package com.pritara.android.screens.meetings

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun MeetingFragment.showDownloadProgress(
    withDelay: Boolean,
    recordingUrl: String,
    meetingUuid: String,
) {
    // An optional 251 ms wait before subscribing.
    if (withDelay) delay(251)

    // Repeated pairs are skipped, and a newer value cancels handling of an older one still
    // running.
    offlineDownloader.downloadProgress(recordingUrl, meetingUuid).distinctUntilChanged().collectLatest {
        // A null or negative progress value leaves the list unchanged.
        if (it.second != null && it.second!! >= 0F) {
            val result = it.second!!.toFloat()

            meetingsAdapter?.let { adapter ->
                if (adapter.items.size > 0) {
                    adapter.items.forEachIndexed { index, item ->
                        if (item is ThumbnailItem && item.entity.uuid == it.first) {
                            item.entity.apply {
                                downloadProgress = result

                                // Progress of 99 or more counts as a finished download
                                if (result >= 99F) downloaded = true
                            }

                            // Only rows whose entity uuid matches the emitted uuid are rebound,
                            // each by its own index.
                            adapter.notifyItemChanged(index)
                        }
                    }
                }
            }
        }
    }
}
