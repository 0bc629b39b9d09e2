/*
 * Collects one of three flows for WatchingFragment, chosen by the mode set at construction. In
 * mode 0 a successful LoadResult carrying a Triple is passed to the adapter's updateDownloaded. In
 * mode 1 each PagingData is submitted to the adapter. In any other mode a successful LoadResult
 * carrying a RecordingThumbnail has its cookies copied onto matching rows, which are then rebound.
 * Non-success results and payloads of another shape are ignored, but each mode must be paired with
 * a flow of the matching type, because the casts to LoadResult and PagingData throw
 * ClassCastException otherwise.
 */
package com.pritara.android.screens.meetings.watching

import androidx.paging.PagingData
import com.pritara.android.screens.entities.RecordingThumbnail
import kotlinx.coroutines.flow.FlowCollector
import state.LoadResult

class WatchingCollector(
    private val fragment: WatchingFragment,
    private val mode: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                when (val state = value as LoadResult<*>) {
                    is LoadResult.Success<*> -> {
                        // The Triple's second element is not read. The first element becomes the
                        // meeting uuid, or null if it is not a String. The update is skipped when
                        // the third element is not a Boolean.
                        val d = state.data as? Triple<*, *, *>
                        if (d != null) {
                            val downloaded = d.third as? Boolean
                            if (downloaded != null) {
                                fragment.adapter?.updateDownloaded(
                                    d.first as? String,
                                    downloaded
                                )
                            }
                        }
                    }

                    else -> Unit
                }
            }

            1 -> {
                // PagingDataAdapter.submitData suspends while this generation is being collected.
                fragment.adapter?.submitData(value as PagingData<WatchingItem>)
            }

            else -> {
                when (val state = value as LoadResult<*>) {
                    is LoadResult.Success<*> -> {
                        if (state.data is RecordingThumbnail) {
                            fragment.adapter?.let {
                                if (it.itemCount > 0) {
                                    // Every loaded row of the meeting gets the new cookies.
                                    // notifyItemChanged makes onBindViewHolder build a GlideUrl
                                    // with the updated Cookie header, so the thumbnail is
                                    // requested again.
                                    it.snapshot().items.forEachIndexed { position, recording ->
                                        if (recording.entity.continueWatching.meetingUuid == state.data.meetingUuid) {
                                            recording.entity.cookies = state.data.cookies
                                            it.notifyItemChanged(position)
                                        }
                                    }
                                }
                            }
                        }
                    }

                    else -> Unit
                }
            }
        }
    }
}
