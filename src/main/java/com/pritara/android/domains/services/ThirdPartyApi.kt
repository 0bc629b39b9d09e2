/*
 * Declares a Retrofit multipart upload of optional text parts plus one file to a caller-given
 * path, returning a bodiless Response.
 */
package com.pritara.android.domains.services

import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path

interface ThirdPartyApi {
    /**
     * encoded = true keeps slashes in pathSegment unescaped, so it may span several segments.
     */
    @Multipart
    @POST("{pathSegment}")
    suspend fun awsUpload(
        @Path("pathSegment", encoded = true) pathSegment: String,
        @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>?,
        @Part file: MultipartBody.Part,
    ): Response<Void>
}
