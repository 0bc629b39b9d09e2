/*
 * Turns each collected flow value into a state update for one of two view models, chosen by kind.
 * With kind 0 the value goes to a DetailsViewModel's uiState. Any other kind passes it to
 * PlaylistViewModel.handleResult under TabType.MY, along with variant and both uuids.
 */
package com.pritara.android.screens.meetings.details

import com.pritara.android.domains.models.Comment
import com.pritara.android.screens.entities.CommentResponse
import com.pritara.android.screens.playlists.PlaylistViewModel
import com.pritara.android.screens.enums.TabType
import kotlinx.coroutines.flow.FlowCollector
import mappers.toCommentEntity
import state.LoadResult

internal class CommentFlowCollector(private val kind: Int, private val variant: Int, private val oldUuid: String, private val viewModel: Any, private val parentUuid: String) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when(kind) {
            0 -> {
                val detViewModel = viewModel as DetailsViewModel
                // A Success whose data is not an active Comment leaves uiState unchanged, and any
                // non-Success result is published as it is.
                if ((value is LoadResult.Success<*>)) {
                    value.data.let { userData ->
                        if (userData is Comment && userData.isActive == true) {
                            val isReply = variant == 1
                            // Variant 1 marks a reply anchored to oldUuid; otherwise the new
                            // comment is anchored to its own uuid.
                            val replyTo = if (variant == 1) oldUuid else userData.uuid
                            detViewModel.uiState.value = LoadResult.Success(CommentResponse(201, variant, userData.uuid, -1,
                                item = DetailsViewItem.CommentItem(replyTo,
                                    userData.toCommentEntity(detViewModel.userMail, parentUuid, variant == 1),
                                    isReply)
                            ))
                        }
                    }
                } else detViewModel.uiState.value = (value as LoadResult<*>)
            }
            else -> (viewModel as PlaylistViewModel).handleResult(variant, TabType.MY, value as LoadResult<*>, oldUuid, parentUuid)
        }
    }
}
