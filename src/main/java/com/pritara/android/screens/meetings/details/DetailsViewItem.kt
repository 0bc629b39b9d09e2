package com.pritara.android.screens.meetings.details

import androidx.annotation.Keep
import com.pritara.android.screens.entities.AnalysisEntity
import com.pritara.android.screens.entities.CommentEntity
import java.io.Serializable

/**
 * Entries of the details screen that the details view model hands to its fragments.
 */
sealed class DetailsViewItem : DetailsState(0) {

/**
 * Passes 0 to DetailsState; child is mutable and defaults to false.
 */
@Keep
@kotlinx.serialization.Serializable
data class CommentItem(val parent: String?, val entity: CommentEntity, var child: Boolean = false) : DetailsViewItem(), Serializable

    /**
     * A snippet's analysis, shown at [position] seconds into the snippet.
     */
    data class SnippetInsightItem(val analytics: AnalysisEntity, val position: Double) : DetailsViewItem()

    /**
     * A comment the server deleted: the list removes the row at [position], and with a
     * [parentId] the reply under that parent.
     */
    data class DeletedCommentId(
        val commentId: String,
        val isReply: Boolean,
        val position: Int,
        val commentType: Int,
        val parentId: String? = null
    ) : DetailsViewItem()
}
