package com.pritara.android.screens.meetings.details.scorecard

import com.pritara.android.screens.entities.AnswerEntity
import com.pritara.android.screens.enums.Background

/**
 * divider defaults to false and background to DEFAULT, so callers may omit both.
 */
data class QAnswerItem(val position: Int, val entity: AnswerEntity, val notAnswered: Boolean,
                       val divider: Boolean = false,
                       override val background: Background = Background.DEFAULT)
    : ListItem()
{
    /** The question and its answer. */
    val answer: AnswerEntity get() = entity

    /** The question's number as shown, counted from 1. */
    val number: Int get() = position
}
