/*
 * A list row for one meeting, holding its entity, two display flags, a header text and a
 * WhichMeeting value.
 */
package com.pritara.android.screens.meetings

import com.pritara.android.screens.entities.MeetingEntity
import com.pritara.android.screens.enums.WhichMeeting

data class CallItem(
    @JvmField
    val entity: MeetingEntity,
    val visible: Boolean,
    val showCopy: Boolean,
    val header: String,
    val which: WhichMeeting
) : ListItem()
