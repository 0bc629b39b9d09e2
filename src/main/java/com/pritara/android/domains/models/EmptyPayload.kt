/*
 * Holds one optional from_mobile flag, which is null unless the caller sets it.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmptyPayload(
    @Json(name = "from_mobile")
    val fromMobile: Boolean? = null
)
