/*
 * Sends a title update for the meeting identified by uuid. Whatever the API returns is emitted
 * unchanged, wrapped in Success.
 */
package com.pritara.android.domains.repositories

import com.pritara.android.domains.models.UpdateMeetingPayload
import kotlinx.coroutines.flow.FlowCollector
import state.LoadResult.Success

internal suspend fun Repository.updateMeetingTitleFlow(
    collector: FlowCollector<Success<*>>,
    uuid: String,
    payload: UpdateMeetingPayload
) {
    val newTitle = remoteSource.pritaraApi.updateMeetingTitle(uuid, payload)
    collector.emit(Success(newTitle))
}
