/*
 * Emits the meeting and snippet uuids paired with false, marking them not downloaded.
 */
package com.pritara.android.screens.meetings.offline

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Triple<String, String?, Boolean>>.emitNotDownloaded(
  meetingUuid: String,
  snippetUuid: String?
) {
  emit(Triple(meetingUuid, snippetUuid, false))
}
