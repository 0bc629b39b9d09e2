package com.pritara.android.domains.sources;

import okhttp3.MultipartBody.Part;

import com.pritara.android.domains.models.UploadPayload;
import com.pritara.android.domains.models.ValidateFilePayload;
import com.pritara.android.domains.services.PritaraApi;
import com.pritara.android.domains.services.ThirdPartyApi;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

/**
 * Forwards upload calls to the two APIs unchanged. It adds no error handling, so failures reach
 * the caller.
 */
public final class UploadSource {
    public final PritaraApi pritaraApi;
    public final ThirdPartyApi thirdPartyApi;

    public UploadSource(PritaraApi pritaraApi, ThirdPartyApi thirdPartyApi) {
        this.pritaraApi = pritaraApi;
        this.thirdPartyApi = thirdPartyApi;
    }

    public final Object fetchUploadUrl(Boolean flag, Continuation continuation) {
        return this.pritaraApi.getUploadUrl(flag, continuation);
    }

    public final Object uploadMeeting(UploadPayload uploadPayload, Boolean flag, Continuation continuation) {
        return this.pritaraApi.meetingUpload(uploadPayload, flag, continuation);
    }

    /**
     * awsUpload takes fields before part, so the arguments are reordered here. Keep this order if
     * either signature changes.
     */
    public final Object uploadToAws(String url, Part part, HashMap fields, Continuation continuation) {
        return this.thirdPartyApi.awsUpload(url, fields, part, continuation);
    }

    public final Object validateFile(ValidateFilePayload validateFilePayload, Continuation continuation) {
        return this.pritaraApi.validateFile(validateFilePayload, continuation);
    }
}
