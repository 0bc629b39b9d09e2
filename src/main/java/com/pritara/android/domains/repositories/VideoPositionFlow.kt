/*
 * Emits a single Success holding a copy of the stored recording after a fixed pause. When
 * meetingUuid is present, the Longs returned by localSource.updateNickname and updateAvatarUrl
 * become playedTime and totalTime.
 */
package com.pritara.android.domains.repositories

import state.LoadResult.Success
import com.pritara.android.screens.entities.RecordingEntity
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

// Flow for offline video position
class VideoPositionFlow(
    private val repository: Repository,
    private val meetingUuid: String?,
    private val snippetUuid: String?,
    private val offlineEntity: RecordingEntity,
    private val requestId: String?
) {
    suspend operator fun invoke(collector: FlowCollector<Success<*>>) {
        // Both default to 0 when meetingUuid is null, and a null return also falls back to 0
        // below.
        var nickname: Long? = 0
        var avatarUrl: Long? = 0

        if (meetingUuid != null) {
            nickname = repository.localSource.updateNickname(meetingUuid, snippetUuid)
            avatarUrl = repository.localSource.updateAvatarUrl(meetingUuid, snippetUuid)
        }

        // Short pause before emitting the stored positions
        delay(1551)

        val data = offlineEntity.copy(
            totalTime = avatarUrl ?: 0,
            playedTime = nickname ?: 0,
            requestId = requestId
        )
        collector.emit(Success(data = data))
    }
}
