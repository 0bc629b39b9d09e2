package com.pritara.android.screens.meetings.details.comment

import com.pritara.android.screens.entities.CommentResponse
import com.pritara.android.screens.meetings.details.DetailsViewItem
import java.net.HttpURLConnection
import kotlinx.coroutines.flow.FlowCollector
import state.LoadResult

/**
 * The base's collector hands every state of the comment screen's view model to its hooks. A
 * deleted comment arrives there as DeletedCommentId, which the screen does not read: this
 * collector hands it on as the delete response the screen answers (CommentResponse of type 3,
 * code 204), removing the replies with a top-level comment.
 */
class CommentStateCollector(private val fragment: CommentFragment) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val deleted = (value as? LoadResult.Success<*>)?.data as? DetailsViewItem.DeletedCommentId ?: return
        fragment.onValueChanged(
            CommentResponse(
                HttpURLConnection.HTTP_NO_CONTENT,
                3,
                deleted.commentId,
                deleted.position,
                deleteChildren = !deleted.isReply
            )
        )
    }
}
