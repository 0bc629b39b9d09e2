/*
 * Serializable usage figures; the is_unlimited key maps to unlimited, which defaults to false when
 * the key is absent.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ActualLimit(
    val used: Double?,
    val limit: Double?,
    @Json(name = "is_unlimited")
    val unlimited: Boolean? = false,
) : Serializable
