/*
 * Applies per-meeting updates to rows already shown in a SearchPritaraFragment's adapter. Branch
 * chooses the payload: 0 handles attribute entities (purpose, outcome), 1 company entities, 2
 * meeting states, and any other value recording thumbnails. Each emission must be a LoadResult,
 * and only Success values with the expected payload type are used. Rows are found by comparing
 * each SearchMeetingItem entity uuid with the payload's meetingUuid. The matched entity is then
 * mutated in place and the adapter is told which row changed.
 */
package com.pritara.android.screens.searches

import kotlinx.coroutines.flow.FlowCollector
import state.LoadResult

class SearchPritaraUpdateCollector(val fragment: SearchPritaraFragment, val branch: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (branch) {
            // Anything but Success, and any Success whose data is not an AttributeEntity, is
            // ignored.
            0 -> (value as LoadResult<*>).let {
                if (it is LoadResult.Success<*>) {
                    // The adapter is read from the fragment on each emission, so a result that
                    // arrives while it is null is discarded, not kept for later.
                    val adapter = fragment.adapter
                    if (adapter != null && it.data is com.pritara.android.screens.entities.AttributeEntity) {
                        val meetingUuid = it.data.meetingUuid
                        if (adapter.items.size > 0) {
                            var changeIndex = -1
                            // Every SearchMeetingItem with the matching uuid is updated, but only
                            // the last match's index is kept. With matches at rows 2 and 5, both
                            // entities change and only row 5 is refreshed.
                            for ((index, dataItem) in adapter.items.withIndex()) {
                                when (dataItem) {
                                    is SearchMeetingItem -> {
                                        val meetingEntity = dataItem.entity
                                        if (meetingEntity.uuid == meetingUuid) {
                                            meetingEntity.purpose = it.data.purpose
                                            meetingEntity.outcome = it.data.outcome
                                            // set the change index
                                            changeIndex = index
                                        }
                                    }

                                    else -> Unit
                                }
                            }

                            // refresh the last updated item
                            if (changeIndex != -1) {
                                adapter.notifyItemChanged(changeIndex)
                            }
                        }
                    }
                }
            }

            1 -> (value as LoadResult<*>).let {
                if (it is LoadResult.Success<*>) {
                    val adapter = fragment.adapter
                    if (adapter != null && it.data is com.pritara.android.screens.entities.CompanyEntity) {
                        if (adapter.items.size > 0) {
                            var changeIndex = -1
                            for ((index, dataItem) in adapter.items.withIndex()) {
                                when (dataItem) {
                                    is SearchMeetingItem -> {
                                        // Here the uuid is compared before the entity is taken,
                                        // but the same last-match-only refresh applies as in
                                        // branch 0.
                                        if (dataItem.entity.uuid == it.data.meetingUuid) {
                                            val meetingEntity = dataItem.entity
                                            // loading is cleared on the incoming company object
                                            // itself, so the company now held by the meeting
                                            // carries loading = false.
                                            it.data.loading = false
                                            meetingEntity.company = it.data

                                            changeIndex = index
                                        }
                                    }

                                    else -> Unit
                                }
                            }

                            // refresh the last updated item
                            if (changeIndex != -1) {
                                adapter.notifyItemChanged(changeIndex)
                            }
                        }
                    }
                }
            }

            2 -> (value as LoadResult<*>).let {
                if (it is LoadResult.Success<*>) {
                    val adapter = fragment.adapter
                    if (adapter != null && it.data is com.pritara.android.screens.entities.MeetingStates) {
                        if (adapter.items.size > 0) {
                            // Unlike branches 0 and 1, each matching row is refreshed as soon as
                            // it is updated, so duplicate rows of one meeting all redraw.
                            for ((index, dataItem) in adapter.items.withIndex()) {
                                when (dataItem) {
                                    is SearchMeetingItem -> {
                                        val meetingEntity = dataItem.entity
                                        if (meetingEntity.uuid == it.data.meetingUuid) {
                                            meetingEntity.state = it.data.state
                                            meetingEntity.botState = it.data.botState
                                            meetingEntity.meetingState = it.data.meetingState

                                            // refresh the item
                                            adapter.notifyItemChanged(index)
                                        }
                                    }

                                    else -> Unit
                                }
                            }
                        }
                    }
                }
            }

            // update the thumbnail
            else -> (value as LoadResult<*>).let {
                // As in the other branches, non-Success values and other payload types are dropped
                // without touching the adapter.
                if (it is LoadResult.Success<*>) {
                    val adapter = fragment.adapter
                    if (adapter != null && it.data is com.pritara.android.screens.entities.RecordingThumbnail) {
                        if (adapter.items.size > 0) {
                            // A null or blank base64 thumbnail skips the whole update, so cookies
                            // and progress stay unchanged too.
                            if (!it.data.base64Thumbnail.isNullOrBlank()) {
                                for ((index, dataItem) in adapter.items.withIndex()) {
                                    when (dataItem) {
                                        is SearchMeetingItem -> {
                                            val meetingEntity = dataItem.entity
                                            if (meetingEntity.uuid == it.data.meetingUuid) {
                                                meetingEntity.cookies = it.data.cookies
                                                meetingEntity.thumbnail = it.data.base64Thumbnail
                                                // Progress is recomputed from totalTime and
                                                // playedTime on every accepted thumbnail result,
                                                // replacing the old value.
                                                meetingEntity.progressPercent = com.google.android.play.core.ktx.MiscUtils.percentOf(it.data.totalTime, it.data.playedTime)

                                                // refresh the item
                                                adapter.notifyItemChanged(index)
                                            }
                                        }

                                        else -> Unit
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
