/*
 * Posts a comment payload for the given uuid and emits the API response as Success.
 */
package com.pritara.android.domains.repositories

import state.LoadResult.Success
import com.pritara.android.domains.models.CommentPayload
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun Repository.postCommentFlow(
    collector: FlowCollector<Success<Any>>,
    uuid: String,
    payload: CommentPayload
) {
    // Any exception from the call is not caught here.
    collector.emit(
        Success(
            remoteSource.pritaraApi.postComment(
                uuid,
                payload
            )
        )
    )
}
