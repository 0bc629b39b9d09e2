/*
 * Defines a Repository extension that starts remote fetches on ioDispatcher inside a
 * supervisorScope, updates local avatar and nickname records while they run, then awaits each
 * result. A failed fetch becomes null instead of failing the whole load, while cancellation still
 * propagates. The recording response supplies cookies and recording details, states feed
 * MeetingStates, and EntityMappers turn attributes and associations into entities.
 */
package com.pritara.android.domains.repositories

import state.LoadResult.Success
import app.pritara.util.EntityMappers
import com.pritara.android.domains.models.LazyMeeting
import com.pritara.android.domains.models.RecordingV2
import com.pritara.android.screens.entities.RecordingThumbnail
import kotlinx.coroutines.async
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.supervisorScope

/*
 * Loads the recording, CRM associations, attributes and states of a meeting in parallel
 * and combines them with the locally stored values into a [LazyMeeting].
 */
suspend fun Repository.loadLazyMeeting(duration: Double,
                                            internal: Boolean,
                                            meetingUuid: String?,
                                            integration: Boolean,
                                            integrationType: String?,
                                            crmProviderUuid: String?
                                            ): Success<LazyMeeting> = supervisorScope {
    // The recording is fetched only when duration is positive; at duration 0, response is null, so
    // the cookie stays empty and the recording fields keep their defaults.
    val responseDefer = if (duration>0) async(ioDispatcher) { fetchRecordingResponse(meetingUuid.orEmpty()) } else null
    val associationsDefer = if (
        !internal && !crmProviderUuid.isNullOrBlank()
    ) async(ioDispatcher) { fetchCrmAssociations(meetingUuid.orEmpty()) } else null
    val attributesDefer = async(ioDispatcher) { fetchAttributes(meetingUuid.orEmpty()) }
    val statesDefer = async(ioDispatcher) { fetchStates(meetingUuid.orEmpty()) }
    var updateAvatarId : Long? = 0
    var updateMeetingId : Long? = 0
    // These local updates run while the fetches are in flight; with a null meetingUuid both ids
    // stay 0.
    if (meetingUuid != null){
        updateAvatarId = localSource.updateAvatarUrl(meetingUuid, null)
        updateMeetingId = localSource.updateNickname(meetingUuid, null)
    }else{
        updateAvatarId = 0
        updateMeetingId = 0
    }
    // supervisorScope keeps one failed async from cancelling the others; CancellationException is
    // rethrown so cancellation is not swallowed.
    val response = try { responseDefer?.await() } catch (e: CancellationException) { throw e } catch (e: Exception) { null }
    val associations = try { associationsDefer?.await() } catch (e: CancellationException) { throw e } catch (e: Exception) { null }
    val attributes = try { attributesDefer.await() } catch (e: CancellationException) { throw e } catch (e: Exception) { null }
    val states = try { statesDefer.await() } catch (e: CancellationException) { throw e } catch (e: Exception) { null }

    // All set-cookie headers joined into one cookie string
    var cookie = ""
    // Each set-cookie value gets a trailing semicolon, so headers "a=1" and "b=2" yield
    // "a=1;b=2;".
    if (response?.isSuccessful == true) {
        val headers = response.headers()
        headers.values("set-cookie").forEach {
            cookie += "$it;"
        }
    }

    // Without a usable recording these defaults remain: empty strings and false flags.
    var recordingFile: String? = ""
    var imageInBase64: String? = ""
    var videoPresent = false
    var audioPresent = false

    // A body with no recordingData sets the file and thumbnail to null and both flags to false.
    if (response?.isSuccessful == true && response.body() != null) {
        val recordingV2State = response.body() as RecordingV2
        recordingV2State.let {
            val recording = it.recordingData
            recordingFile = recording?.recordingFile
            imageInBase64 = recording?.base64Thumbnail
            videoPresent = recording?.isVideoPresent ?: false
            audioPresent = recording?.isAudioPresent ?: false
        }
    }

    // When states failed or is null, every state value is null and only meetingUuid reaches
    // MeetingStates.
    val meetingState = states?.state
    val botState = states?.botState
    val key = states?.states?.meeting?.key

    val meetingState1 =
        com.pritara.android.screens.entities.MeetingStates(meetingState, botState, meetingUuid, key)


    val attributeEntity = EntityMappers.toAttributeEntity(attributes, meetingUuid.orEmpty())
    val companyEntity = if (!internal && !crmProviderUuid.isNullOrBlank() ) EntityMappers.toCompanyEntity(meetingUuid,integrationType.orEmpty(),internal,integration,associations) else null

    val meeting = LazyMeeting(
            meetingUuid = meetingUuid,
            integration = integration,
            integrationType = integrationType.orEmpty(),
            company = companyEntity,
            attributes = attributeEntity,
            meetingStates = meetingState1,
            recordingThumbnail = RecordingThumbnail(cookie, meetingUuid, updateAvatarId,updateMeetingId, imageInBase64, videoPresent, audioPresent, recordingFile)
    )
    Success(meeting)
}
