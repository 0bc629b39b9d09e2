/*
 * Sends an edited comment to the remote API and emits the returned Comment to the collector.
 */
package com.pritara.android.domains.repositories

import com.pritara.android.domains.models.Comment
import com.pritara.android.domains.models.CommentPayload
import kotlinx.coroutines.flow.FlowCollector
import state.LoadResult.Success
import state.LoadResult

suspend fun Repository.editCommentFlow(
    collector: FlowCollector<LoadResult<Comment>>,
    uuid: String,
    commentUuid: String,
    payload: CommentPayload,
) {
    // Any exception from editComment reaches the caller instead of being emitted here.
    collector.emit(
        Success(
            remoteSource.pritaraApi.editComment(
                uuid,
                commentUuid,
                payload,
            ),
        ),
    )
}
