/*
 * Pairs a WatchingEntity with per-row display state. visible is the only mutable flag: the reset
 * listener clears it, and the adapter collapses the row when it is false.
 */
package com.pritara.android.screens.meetings.watching

import com.pritara.android.screens.entities.WatchingEntity
import com.pritara.android.screens.enums.WhichMeeting

data class WatchingItem(
    val entity: WatchingEntity,
    var visible: Boolean = true,
    val showCopy: Boolean = true,
    val header: String = "",
    val which: WhichMeeting = WhichMeeting.MEETING
)
