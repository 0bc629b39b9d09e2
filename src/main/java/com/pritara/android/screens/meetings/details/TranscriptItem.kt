/*
 * Details-list row for one transcript passage, with a mutable updated flag.
 */
package com.pritara.android.screens.meetings.details

import com.pritara.android.screens.entities.TranscriptEntity

data class TranscriptItem(
    val entity: TranscriptEntity,
    var updated: Boolean = false
) : DetailsState()
