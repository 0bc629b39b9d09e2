/*
 * List row for one upcoming meeting, holding its entity and its day's formatted date.
 */
package com.pritara.android.screens.meetings

import com.pritara.android.screens.entities.MeetingEntity
import com.pritara.android.screens.enums.WhichMeeting

data class UpcomingItem(
    val entity: MeetingEntity,
    val visible: Boolean,
    val header: String,
    val which: WhichMeeting,
) : ListItem() {
    /**
     * Shorthand that sets visible to true and which to UPCOMING.
     */
    constructor(entity: MeetingEntity, header: String) :
        this(entity, true, header, WhichMeeting.UPCOMING)
}
