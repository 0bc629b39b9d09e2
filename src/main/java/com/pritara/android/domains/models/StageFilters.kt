/*
 * Holds a page of Stages with its count and its next and previous values, all nullable,
 * Moshi-mapped and Serializable.
 */
package com.pritara.android.domains.models

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonClass
import java.io.Serializable

@StabilityInferred(parameters = 0)
@JsonClass(generateAdapter = true)
data class StageFilters(
    val count: Int?,
    val next: String?,
    val previous: String?,
    val results: List<Stages>?
) : Serializable
