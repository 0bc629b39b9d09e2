/*
 * Waits 1551 ms, then opens the copilot with the meeting's uuid and name.
 */
package com.pritara.android.screens.meetings.details

import com.pritara.android.screens.entities.MeetingEntity
import kotlinx.coroutines.delay

suspend fun DetailsFragment.openCopilotAfterDelay(meeting: MeetingEntity) {
	// Cancelling the caller during the wait skips openCopilot.
	delay(1551)
	openCopilot(meeting.uuid, meeting.name)
}
