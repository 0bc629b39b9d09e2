/*
 * Loads a meeting's recording data and emits it as a RecordingThumbnail. When the UUID is
 * non-null, two values are first read from localSource, then the API is called. A successful
 * response fills the cookie string and recording fields, while a failed one is logged and the
 * defaults are emitted. Exceptions go to thumbnailCatch.
 */
package com.pritara.android.domains.repositories

import state.LoadResult
import com.pritara.android.crashlytics.Failed
import com.pritara.android.screens.entities.RecordingThumbnail
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.catch
import state.LoadResult.Success
import timber.log.Timber

fun Repository.thumbnail(
    meetingUuid: String?
): Flow<LoadResult<Any>> = flow<LoadResult<Any>> {

    // These defaults stay in place when the response fails or has no body: empty strings, false
    // flags and zero times.
    var setCookies = ""
    var url: String? = ""
    var recordings: String? = ""
    var hasVideo = false
    var hasAudio = false

    var startTime: Long? = 0
    var endTime: Long? = 0

    meetingUuid?.let {
        startTime = localSource.updateAvatarUrl(it, null)
        endTime = localSource.updateNickname(it, null)
    }

    val response = remoteSource.pritaraApi.recordingData(
        uuid = meetingUuid.orEmpty(),
        source = "mobile"
    )

    if (response.isSuccessful) {
        val headers = response.headers().values("set-cookie")
        // For example, cookies "a=1" and "b=2" become "a=1;b=2;", with a trailing separator.
        headers.forEach { setCookie ->
            // Every cookie is appended followed by ";"
            setCookies = setCookies + setCookie + ";"
        }
        response.body()?.let {
            url = it.recordingData?.recordingFile
            recordings = it.recordingData?.base64Thumbnail
            hasVideo = it.recordingData?.isVideoPresent == true
            hasAudio = it.recordingData?.isAudioPresent == true
        }

    } else {
        Timber.e(
            Failed(
                "Response: $response, Error: ${
                    response.errorBody()
                }",
                null
            )
        )
    }

    emit(
        Success(
            RecordingThumbnail(
                cookies = setCookies,
                meetingUuid = meetingUuid,
                totalTime = startTime,
                playedTime = endTime,
                base64Thumbnail = recordings,
                hasVideo = hasVideo,
                hasAudio = hasAudio,
                recordingUrl = url
            )
        )
    )
}.catch { e -> thumbnailCatch(meetingUuid, e) }
