/*
 * Holds an optional error string and a keyExists flag, read from key_exists, that defaults to
 * false.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ValidateFile(
    val error: String? = null,
    @Json(name = "key_exists")
    val keyExists: Boolean? = false,
) : Serializable {
}
