/*
 * Carries a meeting string and two optional flags, update_all and update_future, all defaulting to
 * null; this class is not Serializable.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurposeOutcomePayload(
    val meeting: String? = null,
    @Json(name = "update_all")
    val updateAll: Boolean? = null,
    @Json(name = "update_future")
    val updateFuture: Boolean? = null
)
