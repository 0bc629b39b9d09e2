package com.pritara.android.domains.repositories

import com.pritara.android.domains.models.CommentPayload
import kotlinx.coroutines.flow.FlowCollector
import responses.Success
import responses.WrappedResponse

suspend fun Repository.editCommentFlow(
    collector: FlowCollector<WrappedResponse<SavedComment>>,
    uuid: String,
    commentUuid: String,
    payload: CommentPayload,
) {
    // Meeting uuid comes before comment uuid. If editComment throws, nothing is emitted here.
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
