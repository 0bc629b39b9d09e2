/*
 * Receives values from flows and writes them into the playlist content adapter, reading each value
 * according to the mode fixed at construction. Mode 1 expects a LoadResult holding meeting states,
 * mode 0 a Triple describing a download, and any other mode a LoadResult holding a recording
 * thumbnail. Matching rows are changed in place and then redrawn one position at a time.
 */
package com.pritara.android.screens.playlists

import com.pritara.android.screens.entities.MeetingStates
import com.pritara.android.screens.entities.RecordingThumbnail
import com.google.android.play.core.ktx.MiscUtils
import kotlinx.coroutines.flow.FlowCollector
import state.LoadResult
import state.LoadResult.Success

/**
 * Applies download states, meeting states and recording thumbnails to the playlist content list
 */
class PlaylistContentFlowCollector(val fragment: PlaylistContentFragment, val mode: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Because mode never changes, each collector instance handles one kind of value, and a
        // value of another shape fails its cast.
        when (mode) {
            1 -> {
                // A value that is not a LoadResult throws ClassCastException. A LoadResult that is
                // not a Success, or whose data is not MeetingStates, gives null and is ignored.
                val meetingStates = ((value as LoadResult<*>) as? Success<*>)?.data as? MeetingStates
                meetingStates?.let { data ->
                    fragment.adapter?.let { contentAdapter ->
                        if (contentAdapter.items.size > 0) {
                            // Update every entry of the meeting
                            contentAdapter.items.forEachIndexed { index, item ->
                                if (item is ContentItem && item.entity.meetingEntity?.uuid == data.meetingUuid) {
                                    // Every row whose meeting uuid matches is updated, so a
                                    // meeting that appears in several rows changes in all of them.
                                    item.entity.meetingEntity?.also {
                                        it.state = data.state
                                        it.botState = data.botState
                                        it.meetingState = data.meetingState
                                    }
                                    // Only the matching position is rebound, which leaves the
                                    // other rows untouched.
                                    contentAdapter.notifyItemChanged(index)
                                }
                            }

                        }
                    }
                }
            }

            0 -> {
                // Mode 0 expects a Triple whose first two parts are Strings handed to
                // updateDownloadState. A value of any other shape throws on the cast.
                val data = value as Triple<*, *, *>
                // Only a third part equal to true triggers the update; false, null or a
                // non-Boolean leaves the adapter as it is. This is also why updateDownloadState is
                // always called with true here.
                if ((data.third as? Boolean) == true) {
                    fragment.adapter?.updateDownloadState(data.first as String, data.second as String, true)
                }
            }

            else -> {
                // A value that is not a LoadResult throws, and a non-Success result or data that
                // is not a RecordingThumbnail is silently ignored.
                val thumbnail = ((value as LoadResult<*>) as? Success<*>)?.data as? RecordingThumbnail
                thumbnail?.let { data ->
                    fragment.adapter?.let { contentAdapter ->
                        if (contentAdapter.items.size > 0) {
                            // A null or blank base64Thumbnail skips every row update, but the
                            // showDownloadProgress call below still runs.
                            if (!data.base64Thumbnail.isNullOrBlank()) {
                                // Update every entry of the meeting
                                contentAdapter.items.forEachIndexed { index, item ->
                                    if (item is ContentItem && item.entity.meetingEntity?.uuid == data.meetingUuid) {
                                        item.entity.meetingEntity?.also {
                                            it.cookies = data.cookies
                                            it.hasAudio = data.hasAudio
                                            it.hasVideo = data.hasVideo
                                            it.thumbnail = data.base64Thumbnail
                                            // A null recordingUrl is stored as an empty string.
                                            it.downloadUrl = data.recordingUrl ?: ""
                                            // progressPercent comes from MiscUtils.percentOf,
                                            // given totalTime first and playedTime second.
                                            it.progressPercent = MiscUtils.percentOf(data.totalTime, data.playedTime)
                                        }
                                        contentAdapter.notifyItemChanged(index)
                                    }
                                }
                            }
                        }
                    }
                    // Runs for every Success thumbnail, even when the adapter is null, the list is
                    // empty or the thumbnail is blank. It passes false as the last argument,
                    // whereas the download menu action passes true when it starts a download.
                    fragment.showDownloadProgress(data.meetingUuid, data.recordingUrl, false)
                }
            }
        }
    }
}

/** The content screen's name for this collector. */
typealias ContentFlowCollector = PlaylistContentFlowCollector
