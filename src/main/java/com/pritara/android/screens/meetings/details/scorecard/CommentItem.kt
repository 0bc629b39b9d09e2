package com.pritara.android.screens.meetings.details.scorecard

import com.pritara.android.screens.entities.ScoreCommentEntity
import com.pritara.android.screens.enums.Background

/**
 * Data-class equality compares all four fields, so a change in entity or background makes a
 * distinct item.
 */
data class CommentItem (override val parent: String?, val child: Boolean, val entity: ScoreCommentEntity, override val background: Background)
    : ListItem()
{
    /** The comment this row shows. */
    val comment: ScoreCommentEntity get() = entity

    /** A reply to the comment above it, shown with the reply icon. */
    val expanded: Boolean get() = child
}
