/*
 * Holds an optional string stored under the JSON name ds:X509Certificate; Java-serializable.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class X509Data(
    @Json(name = "ds:X509Certificate")
    val x509Certificate: String? = null
): Serializable
