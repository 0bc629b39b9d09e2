/*
 * List row for one meeting: its entity, three display flags, its day's formatted date and a
 * WhichMeeting tag.
 */
package com.pritara.android.screens.meetings

import com.pritara.android.screens.entities.MeetingEntity
import com.pritara.android.screens.enums.WhichMeeting

data class ThumbnailItem(
    @JvmField
    val entity: MeetingEntity,
    val visible: Boolean,
    val showCopy: Boolean,
    val showMore: Boolean,
    val header: String,
    val which: WhichMeeting,
) : ListItem()
