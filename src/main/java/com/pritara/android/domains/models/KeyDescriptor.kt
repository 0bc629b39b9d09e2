/*
 * Holds the @use and ds:KeyInfo JSON entries, both optional and defaulting to null.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class KeyDescriptor(
    @Json(name = "@use") val use: String? = null,
    @Json(name = "ds:KeyInfo") val keyInfo: KeyInfo? = null
): Serializable
