/*
 * Wraps a ChapterEntity as one row of the chapter list.
 */
package com.pritara.android.screens.meetings.details.chapters

import com.pritara.android.screens.entities.ChapterEntity

data class ChapterItem(
    val entity: ChapterEntity
)
