/*
 * Emits the meeting uuid paired with a null progress value.
 */
package com.pritara.android.screens.meetings.offline

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Pair<String, Float?>>.emitNullProgress(meetingUuid: String) {
  emit(Pair(meetingUuid, null))
}
