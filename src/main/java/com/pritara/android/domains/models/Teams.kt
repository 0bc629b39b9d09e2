/*
 * Holds an optional count and an optional list of Team read from "results".
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Teams(
    val count: Int?,
    @field:Json(name = "results")
    val results: List<Team>?
) : Serializable
