package com.pritara.android.domains.sources

import okhttp3.MultipartBody.Part
import okhttp3.RequestBody

import com.pritara.android.domains.models.UploadPayload
import com.pritara.android.domains.models.ValidateFilePayload
import com.pritara.android.domains.services.PritaraApi
import com.pritara.android.domains.services.ThirdPartyApi

/**
 * Forwards upload calls to the two APIs unchanged. It adds no error handling, so failures reach
 * the caller.
 */
class UploadSource(
    @JvmField val pritaraApi: PritaraApi,
    @JvmField val thirdPartyApi: ThirdPartyApi,
) {

    suspend fun fetchUploadUrl(recordedUsingPritara: Boolean?) = pritaraApi.getUploadUrl(recordedUsingPritara)

    suspend fun uploadMeeting(payload: UploadPayload, fromRecording: Boolean?) =
        pritaraApi.meetingUpload(payload, fromRecording)

    /**
     * awsUpload takes fields before part, so the arguments are reordered here. Keep this order if
     * either signature changes.
     */
    suspend fun uploadToAws(baseUrl: String?, file: Part, keyValueMap: HashMap<String, RequestBody>) =
        thirdPartyApi.awsUpload(baseUrl.orEmpty(), keyValueMap, file)

    suspend fun validateFile(payload: ValidateFilePayload) = pritaraApi.validateFile(payload)
}
