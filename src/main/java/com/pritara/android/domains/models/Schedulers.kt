/*
 * Moshi model for an object with count, prev, next and results keys, where every field may be
 * null.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Schedulers(
    val count: Int?,
    val prev: String?,
    val next: String?,
    @field:Json(name = "results") val results: List<Scheduler>?,
) : Serializable
