/*
 * Search list entry for one meeting, with visibility, a copy-button flag, an optional header and a
 * WhichMeeting kind.
 */
package com.pritara.android.screens.searches

import com.pritara.android.screens.entities.MeetingEntity
import com.pritara.android.screens.enums.WhichMeeting

data class SearchMeetingItem(
  val entity: MeetingEntity,
  val visible: Boolean,
  val showCopy: Boolean,
  val header: String?,
  val which: WhichMeeting
) :
  SearchState()
