/*
 * Carries seven nullable strings decoded from one JSON object by a generated Moshi adapter; the
 * @Json names map hyphenated x-amz- keys onto camel-case properties.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class FileParams(
    val key: String?,
    val policy: String?,
    @Json(name = "x-amz-date") val amzDate: String?,
    @Json(name = "x-amz-algorithm") val algorithm: String?,
    @Json(name = "x-amz-signature") val signature: String?,
    @Json(name = "x-amz-credential") val credential: String?,
    @Json(name = "x-amz-security-token") val securityToken: String?
) : Serializable
