/*
 * Holds the @xmlns:ds and ds:X509Data JSON entries, both optional and defaulting to null.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class KeyInfo(
    @Json(name = "@xmlns:ds") val namespace: String? = null,
    @Json(name = "ds:X509Data") val x509Data: X509Data? = null
): Serializable
