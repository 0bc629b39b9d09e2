/*
 * Pairs a required name with an optional profile for JSON and Java serialization.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ScoredFor(
    val name: String,
    val profile: String?
) : Serializable
